package unnamed

/** Answers a message handler's reply: [value] on success, [code, message, details] for a PluginError. */
class ReplyWrapper(val reply: B.c_2, val kind: Int) {
    fun send(result: Result<Any?>) {
        val error = result.exceptionOrNull() as PluginError?
        reply.a(if (error == null) listOf(result.getOrNull()) else listOf(error.code, error.message, null))
    }
}
