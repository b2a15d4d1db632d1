/*
 * Extends Flutter's StandardMessageCodec so that structured values can cross a platform channel,
 * and mode selects which set of custom types is used. On writing, a tag byte of 129 or above goes
 * ahead of the value: an enum as its index as a Long, a data type as a list of its fields. On
 * reading, that tag comes back as a signed byte (129 becomes -127) and the object is rebuilt from
 * the list. Modes 0 and 3 read only standard values, and only modes 1, 2 and 4 write custom types.
 * Within each mode, the writer's tags and field order must mirror the reader's.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

import t1.CacheRetrievalError
import t1.CacheRetrievalResult
import t1.CacheRetrievalType
import t1.GeneralOptions
import t1.ImageSelectionOptions
import t1.MediaSelectionOptions
import t1.SourceCamera
import t1.SourceSpecification
import t1.SourceType
import t1.VideoSelectionOptions

import u1.SharedPreferencesPigeonOptions
import u1.StringListLookupResultType
import u1.StringListResult

import v1.BrowserOptions
import v1.WebViewOptions

// The mode selects which set of custom types this codec reads and writes.
class PickerMessageCodec(val mode: Int) : StandardMessageCodec() {
    /**
     * Kotlin's Byte is signed, so a tag written as 129 arrives as 129 - 256 = -127, and each
     * branch compares against that signed form.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        when (mode) {
            0 -> return super.readValueOfType(type, buffer)

            // Mode 1 decodes picker types: three enums under tags -127 to -125 and seven
            // list-based data types under tags -124 to -118.
            1 -> {
                if (type == (-127).toByte()) {
                    // Enums travel as their index, sent as a Long.
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in SourceCamera.values()) if (enumItem.index == enumValue) return enumItem
                        // An index that matches no enum item decodes to null, not an error.
                        return null
                    }
                    // A null payload also decodes to null.
                    return null
                } else if (type == (-126).toByte()) {
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in SourceType.values()) if (enumItem.index == enumValue) return enumItem
                        return null
                    }
                    return null
                } else if (type == (-125).toByte()) {
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in CacheRetrievalType.values()) if (enumItem.index == enumValue) return enumItem
                        return null
                    }
                    return null
                } else if (type == (-124).toByte()) {
                    // as? turns a payload that is not a list into null instead of throwing; the
                    // element casts still throw if a field has the wrong type, and indexing throws
                    // if the list is too short.
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return GeneralOptions(values[0] as Boolean, values[1] as Boolean, values[2] as Long?)
                    }
                    return null
                } else if (type == (-123).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        // The third field is cast to a non-null Long, so a null quality in the
                        // list fails the cast.
                        return ImageSelectionOptions(values[0] as Double?, values[1] as Double?, values[2] as Long)
                    }
                    return null
                } else if (type == (-122).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        // The nested options arrive already decoded, because readValue handles
                        // their own tag -123 recursively.
                        return MediaSelectionOptions(values[0] as ImageSelectionOptions)
                    }
                    return null
                } else if (type == (-121).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return VideoSelectionOptions(values[0] as Long?)
                    }
                    return null
                } else if (type == (-120).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        // The source type is required, while the camera may be null.
                        return SourceSpecification(values[0] as SourceType, values[1] as SourceCamera?)
                    }
                    return null
                } else if (type == (-119).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return CacheRetrievalError(values[0] as String, values[1] as String?)
                    }
                    return null
                } else if (type == (-118).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return CacheRetrievalResult(
                            values[0] as CacheRetrievalType,
                            values[1] as CacheRetrievalError?,
                            values[2] as List<String>
                        )
                    }
                    return null
                } else {
                    // Unknown tags fall through to the standard codec, which handles the built-in
                    // types.
                    return super.readValueOfType(type, buffer)
                }
            }

            // Mode 2 decodes string-list lookup types: one enum at -127 and two data types at -126
            // and -125.
            2 -> {
                if (type == (-127).toByte()) {
                    val enumValue = (readValue(buffer) as Long?)?.toInt()
                    if (enumValue != null) {
                        for (enumItem in StringListLookupResultType.values()) if (enumItem.index == enumValue) return enumItem
                        return null
                    }
                    return null
                } else if (type == (-126).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return SharedPreferencesPigeonOptions(values[0] as String?, values[1] as Boolean)
                    }
                    return null
                } else if (type == (-125).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return StringListResult(values[0] as String?, values[1] as StringListLookupResultType)
                    }
                    return null
                } else {
                    return super.readValueOfType(type, buffer)
                }
            }

            // Mode 3, like mode 0, adds no custom types on reading.
            3 -> return super.readValueOfType(type, buffer)

            else -> {
                // Every mode other than 0 to 3 reads these browser types, including modes such as
                // 5 for which writeValue has no matching branch.
                if (type == (-127).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        // The headers map cast is unchecked.
                        return WebViewOptions(values[0] as Boolean, values[1] as Boolean, values[2] as Map<String, String>)
                    }
                    return null
                } else if (type == (-126).toByte()) {
                    val values = readValue(buffer) as? List<*>
                    if (values != null) {
                        return BrowserOptions(values[0] as Boolean)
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
     * -127 to -118 in readValueOfType.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        // The else branch here covers every mode other than 1, 2 and 4, so modes 0 and 3 write
        // only standard values.
        when (mode) {
            1 -> {
                if (value is SourceCamera) {
                    // 129 is read back as -127, which is the SourceCamera branch of mode 1.
                    stream.write(129)
                    // Only the enum's index is written, so indexes must stay unique within each enum
                    // for decoding to work.
                    writeValue(stream, value.index.toLong())
                } else if (value is SourceType) {
                    stream.write(130)
                    writeValue(stream, value.index.toLong())
                } else if (value is CacheRetrievalType) {
                    stream.write(131)
                    writeValue(stream, value.index.toLong())
                } else if (value is GeneralOptions) {
                    stream.write(132)
                    // Field order here must match the indexes readValueOfType reads: the fields in
                    // order become values[0], values[1], values[2].
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.allowMultiple,
                            value.usePhotoPicker,
                            value.limit
                        )
                    )
                } else if (value is ImageSelectionOptions) {
                    stream.write(133)
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.maxWidth,
                            value.maxHeight,
                            value.quality
                        )
                    )
                } else if (value is MediaSelectionOptions) {
                    stream.write(134)
                    // A single-field type is still wrapped in a one-item list, because
                    // readValueOfType reads values[0].
                    writeValue(stream, listOf(value.imageSelectionOptions))
                } else if (value is VideoSelectionOptions) {
                    stream.write(135)
                    writeValue(stream, listOf(value.maxDurationSeconds))
                } else if (value is SourceSpecification) {
                    stream.write(136)
                    // The enums inside this list go back through writeValue, so each gets its own
                    // tag byte before its index.
                    writeValue(stream, java.util.Arrays.asList(value.type, value.camera))
                } else if (value is CacheRetrievalError) {
                    stream.write(137)
                    writeValue(stream, java.util.Arrays.asList(value.code, value.message))
                } else if (value is CacheRetrievalResult) {
                    stream.write(138)
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.type,
                            value.error,
                            value.paths
                        )
                    )
                } else {
                    // Anything not listed here, including null and plain strings, uses the
                    // standard encoding.
                    super.writeValue(stream, value)
                }
            }

            2 -> {
                if (value is StringListLookupResultType) {
                    stream.write(129)
                    // These are the same tag numbers as in mode 1 but for a different type set;
                    // the mode, not the tag, decides which class a tag means, so both ends must
                    // use the same mode.
                    writeValue(stream, value.index.toLong())
                } else if (value is SharedPreferencesPigeonOptions) {
                    stream.write(130)
                    writeValue(stream, java.util.Arrays.asList(value.fileName, value.useDataStore))
                } else if (value is StringListResult) {
                    stream.write(131)
                    // The order is jsonEncodedValue and then type, which matches
                    // StringListResult(values[0], values[1]) on reading.
                    writeValue(stream, java.util.Arrays.asList(value.jsonEncodedValue, value.type))
                } else {
                    super.writeValue(stream, value)
                }
            }

            4 -> {
                if (value is WebViewOptions) {
                    // Mode 4 writes tags 129 and 130, which the reader's catch-all mode branch
                    // receives as -127 and -126.
                    stream.write(129)
                    writeValue(
                        stream,
                        java.util.Arrays.asList(
                            value.enableJavaScript,
                            value.enableDomStorage,
                            value.headers
                        )
                    )
                } else if (value is BrowserOptions) {
                    stream.write(130)
                    writeValue(stream, listOf(value.showTitle))
                } else {
                    super.writeValue(stream, value)
                }
            }

            else -> super.writeValue(stream, value)
        }
    }
}
