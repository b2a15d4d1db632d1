package Z0

import l.s0_2

/** The file-save plugin: i is the activity binding, null until the activity attaches; j the pending save. */
class d_2 {
    @JvmField var i: s0_2? = null
    var j: c_2? = null
}
