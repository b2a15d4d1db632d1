package unnamed

import io.flutter.plugin.common.BasicMessageChannel

/** Answers a message handler's reply: [value] on success, [code, message, details] for a PluginError. */
class ReplyWrapper(val reply: BasicMessageChannel.Reply, val kind: Int) {
    fun send(result: Result<Any?>) {
        val error = result.exceptionOrNull() as PluginError?
        reply.reply(if (error == null) listOf(result.getOrNull()) else listOf(error.code, error.message, null))
    }
}
