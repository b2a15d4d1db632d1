package v1

// URL launcher messages carried by PickerMessageCodec mode 4.

data class WebViewOptions(val enableJavaScript: Boolean, val enableDomStorage: Boolean, val headers: Map<String, String>)

data class BrowserOptions(val showTitle: Boolean)
