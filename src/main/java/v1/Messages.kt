package v1

// URL launcher messages carried by PickerMessageCodec mode 4.

/** enableJavaScript, enableDomStorage, headers. */
data class k_2(val a: Boolean, val b: Boolean, val c: Map<String, String>)

/** showTitle. */
data class a_2(val a: Boolean)
