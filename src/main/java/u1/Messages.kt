package u1

// Shared preferences messages carried by PickerMessageCodec mode 2.

/** How a string list was stored. */
enum class L(val i: Int) { PLATFORM_ENCODED(0), JSON_ENCODED(1), UNEXPECTED_STRING(2) }

/** fileName, useDataStore. */
data class h_2(val a: String?, val b: Boolean)

/** jsonEncodedValue, type. */
data class N_2(val a: String?, val b: L)
