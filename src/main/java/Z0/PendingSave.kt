package Z0

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.PluginRegistry
import java.io.File
import unnamed.ReplyWrapper

/** A save waiting for the document picker: copies the temp file to the chosen document. */
class PendingSave(val activity: Activity) : PluginRegistry.ActivityResultListener {
    var reply: ReplyWrapper? = null
    var file: File? = null

    /** Answers the chosen document's URI, or null when the picker was cancelled. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 19112) return false
        val uri = if (resultCode == Activity.RESULT_OK) data?.data else null
        val temp = file!!
        if (uri != null) activity.contentResolver.openOutputStream(uri)!!.use { it.write(temp.readBytes()) }
        temp.delete()
        reply?.send(Result.success(uri?.toString()))
        return true
    }
}
