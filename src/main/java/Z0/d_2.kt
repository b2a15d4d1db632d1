package Z0

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/** The file-save plugin: i is the activity binding, null until the activity attaches; j the pending save. */
class d_2 {
    @JvmField var i: ActivityPluginBinding? = null
    var j: c_2? = null
}
