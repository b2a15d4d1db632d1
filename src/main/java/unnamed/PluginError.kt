package unnamed

/** An error answered to the Dart side as [code, message, details]. */
class PluginError(val kind: Int, val code: String, override val message: String?) : Throwable(message)
