package unnamed

import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

import t1.r_2
import t1.s_2
import t1.t_2
import t1.u_2
import t1.v_2
import t1.w_2

import u1.L
import u1.N_2

import v1.k_2

// The mode selects which set of custom types this codec reads and writes.
class PickerMessageCodec(val mode: Int) : StandardMessageCodec() {
    /**
     * Tags are numbered separately in each mode, so 129 means a different type in each. Both ends
     * must use the same mode.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        when (mode) {
            // Modes 0 and 3 add no types of their own and read only the standard ones.
            0 -> return super.readValueOfType(type, buffer)

            1 -> {
                // The writer sends 129 as an unsigned byte; read back as a signed byte that is 129
                // - 256 = -127.
                if (type == (-127).toByte()) {
                    // Enums travel as their i value, sent as a Long.
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in t_2.values()) if (enumItem.i == enumValue) return enumItem
                        // An i value that matches no enum item decodes to null, not an error.
                        return null
                    }
                    return null
                } else if (type == (-126).toByte()) {
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in v_2.values()) if (enumItem.i == enumValue) return enumItem
                        return null
                    }
                    return null
                } else if (type == (-125).toByte()) {
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in t1.c_2.values()) if (enumItem.i == enumValue) return enumItem
                        return null
                    }
                    return null
                } else if (type == (-124).toByte()) {
                    // A payload that is not a list decodes to null. Otherwise items are read by
                    // position, in the order the writer lists the fields.
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return t1.e_2(values[0] as Boolean, values[1] as Boolean, values[2] as Long?)
                    }
                    return null
                } else if (type == (-123).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        // The third item must be a non-null Long; a null there fails the cast.
                        return r_2(values[0] as Double?, values[1] as Double?, values[2] as Long)
                    }
                    return null
                } else if (type == (-122).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return s_2(values[0] as r_2)
                    }
                    return null
                } else if (type == (-121).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return w_2(values[0] as Long?)
                    }
                    return null
                } else if (type == (-120).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return u_2(values[0] as v_2, values[1] as t_2?)
                    }
                    return null
                } else if (type == (-119).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return t1.a_2(values[0] as String, values[1] as String?)
                    }
                    return null
                } else if (type == (-118).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return t1.b_2(
                            values[0] as t1.c_2,
                            values[1] as t1.a_2?,
                            values[2] as List<String>
                        )
                    }
                    return null
                } else {
                    // Any tag this mode does not define goes to the base codec.
                    return super.readValueOfType(type, buffer)
                }
            }

            2 -> {
                if (type == (-127).toByte()) {
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in L.values()) if (enumItem.i == enumValue) return enumItem
                        return null
                    }
                    return null
                } else if (type == (-126).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return u1.h_2(values[0] as String?, values[1] as Boolean)
                    }
                    return null
                } else if (type == (-125).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return N_2(values[0] as String?, values[1] as L)
                    }
                    return null
                } else {
                    return super.readValueOfType(type, buffer)
                }
            }

            3 -> return super.readValueOfType(type, buffer)

            else -> {
                if (type == (-127).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return k_2(values[0] as Boolean, values[1] as Boolean, values[2] as Map<String, String>)
                    }
                    return null
                } else if (type == (-126).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return v1.a_2(values[0] as Boolean)
                    }
                    return null
                } else {
                    return super.readValueOfType(type, buffer)
                }
            }
        }
    }

    /**
     * Each custom type is written as a tag byte and then its payload. Tags 129 to 138 here match
     * -127 to -118 in f.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (mode) {
            1 -> {
                if (value is t_2) {
                    stream.write(129)
                    // Only the enum's i is written, so i values must stay unique within each enum
                    // for decoding to work.
                    writeValue(stream, value.i.toLong())
                } else if (value is v_2) {
                    stream.write(130)
                    writeValue(stream, value.i.toLong())
                } else if (value is t1.c_2) {
                    stream.write(131)
                    writeValue(stream, value.i.toLong())
                } else if (value is t1.e_2) {
                    stream.write(132)
                    // Field order here must match the indexes f reads: a, b, c become values[0],
                    // values[1], values[2].
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.a,
                            value.b,
                            value.c
                        )
                    )
                } else if (value is r_2) {
                    stream.write(133)
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.a,
                            value.b,
                            value.c
                        )
                    )
                } else if (value is s_2) {
                    stream.write(134)
                    // A single-field type is still wrapped in a one-item list, because f reads
                    // values[0].
                    writeValue(stream, listOf(value.a))
                } else if (value is w_2) {
                    stream.write(135)
                    writeValue(stream, listOf(value.a))
                } else if (value is u_2) {
                    stream.write(136)
                    writeValue(stream, java.util.Arrays.asList(value.a, value.b))
                } else if (value is t1.a_2) {
                    stream.write(137)
                    writeValue(stream, java.util.Arrays.asList(value.a, value.b))
                } else if (value is t1.b_2) {
                    stream.write(138)
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.a,
                            value.b,
                            value.c
                        )
                    )
                } else {
                    super.writeValue(stream, value)
                }
            }

            2 -> {
                if (value is L) {
                    stream.write(129)
                    writeValue(stream, value.i.toLong())
                } else if (value is u1.h_2) {
                    stream.write(130)
                    writeValue(stream, java.util.Arrays.asList(value.a, value.b))
                } else if (value is N_2) {
                    stream.write(131)
                    writeValue(stream, java.util.Arrays.asList(value.a, value.b))
                } else {
                    super.writeValue(stream, value)
                }
            }

            4 -> {
                if (value is k_2) {
                    stream.write(129)
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.a,
                            value.b,
                            value.c
                        )
                    )
                } else if (value is v1.a_2) {
                    stream.write(130)
                    writeValue(stream, listOf(value.a))
                } else {
                    super.writeValue(stream, value)
                }
            }

            else -> super.writeValue(stream, value)
        }
    }
}
