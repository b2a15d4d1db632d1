package u1

// Shared preferences messages carried by PickerMessageCodec mode 2.

/** How a string list was stored. */
enum class StringListLookupResultType(val index: Int) { PLATFORM_ENCODED(0), JSON_ENCODED(1), UNEXPECTED_STRING(2) }

data class SharedPreferencesPigeonOptions(val fileName: String?, val useDataStore: Boolean)

data class StringListResult(val jsonEncodedValue: String?, val type: StringListLookupResultType)
