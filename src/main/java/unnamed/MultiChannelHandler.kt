/*
 * Routes several callback interfaces through one class: Play Services task listeners, Flutter
 * method and message channel handlers, a Flutter reply and a Gson object constructor. Each
 * override casts target to a different type, so only the override that matches the target's actual
 * type can run; any other override fails on its cast. kind is read only by construct, and every
 * other override ignores it. The reply override works one level further down: its target is
 * another MultiChannelHandler, and that handler's own target receives the key-event result.
 */
package unnamed

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper

import android.content.Intent
import android.media.AudioAttributes
import android.util.Log

import c1.OnKeyEventHandledCallback

import com.vallenex.MainActivity

import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Locale

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONException
import org.json.JSONObject

// Which callback runs depends on the interface invoked; kind selects the variant where one interface is shared.
class MultiChannelHandler(val kind: Int, val target: Any?) :
    ObjectConstructor<Any?>, MethodChannel.MethodCallHandler, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply,
    OnCompleteListener, OnFailureListener {
    /**
     * Answers the pending Flutter result once per task. It returns an error built from
     * ErrorMessages code and message 3 when the task failed or had no response, and otherwise
     * returns success with a Boolean.
     */
    override fun onComplete(task: Task) {
        val pending = target as k.LocationServiceCheck
        if (!task.isSuccessful) {
            pending.result.error(ErrorMessages.code(3), ErrorMessages.message(
                3), null)
            return
        }

        // A task can succeed and still have a null result, and that case gets the same error as a
        // failed task.
        val config = task.result as LocationSettingsResponse?
        if (config != null) {
            val states = config.locationSettingsStates
            val gpsUsable = states != null && states.isGpsUsable
            val networkUsable = states != null && states.isNetworkLocationUsable
            // The result is true if GPS or network location is usable; a null settings-states
            // object counts as neither, so it gives false.
            pending.result.success(gpsUsable || networkUsable)
        } else {
            pending.result.error(
                ErrorMessages.code(3),
                ErrorMessages.message(3),
                null
            )
        }
    }

    /**
     * kind 1 builds through a no-args constructor; any other kind creates the instance from the
     * raw class through UnsafeAllocator.
     */
    override fun construct(): Any? {
        when(kind){
            1->{
                val ctor = target as Constructor<*>
                try {
                    return ctor.newInstance()
                } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(ctor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // InvocationTargetException is unwrapped so that the rethrown exception
                    // carries the constructor's own failure as its cause.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(ctor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else->{
                val rawType = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(rawType)
                } catch (e: Exception) {
                    val message = ("Unable to create instance of " + rawType + ". " +
                                "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor " +
                                "may fix this problem.")
                    // Every failure from UnsafeAllocator is wrapped with the type name so the message says
                    // which class could not be built.
                    throw RuntimeException(message, e)
                }
            }
        }
    }

    /**
     * Handles a save request sent as a three-item list of file name, optional MIME type and bytes.
     * It writes the bytes to a temp file and opens the system document creator, storing the reply
     * on the pending save rather than answering it here; only a detached plugin gets an immediate
     * failure.
     */
    override fun onMessage(message: Any?, result: BasicMessageChannel.Reply) {
        val plugin = target as Z0.FileSaverPlugin
        val arguments = message as List<*>
        val fileName = arguments[0] as String
        val mimeType = arguments[1] as String?
        val data = arguments[2] as ByteArray
        val reply = ReplyWrapper(result, 0)

        // A pending save is created and registered as an activity result listener only when none
        // exists; later messages reuse it and overwrite its reply and file.
        if (plugin.pending == null) {
            val binding = plugin.binding
            if (binding == null) {
                plugin.pending = null
                reply.send(Result.failure(PluginError(4, "init_failed", "Not attached")))
                return
            }
            val pending = Z0.PendingSave(binding.activity)
            binding.addActivityResultListener(pending)
            plugin.pending = pending
        }

        val pending = plugin.pending
        if (pending != null) {
            pending.reply = reply
            // The file name becomes the temp-file prefix with an empty suffix; File.createTempFile
            // throws if the prefix is shorter than three characters.
            val temp = File.createTempFile(fileName, "")
            pending.file = temp
            FileOutputStream(temp).use { stream -> stream.write(data) }

            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_TITLE, fileName)
            // A null MIME type falls back to the wildcard type, so any document type is offered.
            intent.setType(mimeType ?: "*/*")

            pending.activity.startActivityForResult(intent, 19112)
        }
    }

    /**
     * The exception itself is not passed on; the callback gets only the fixed code 2.
     */
    override fun onFailure(exception: Exception) {
        val errorCallback = target as l0.LocationErrorCallback
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        errorCallback.onError(2)
    }

    /**
     * Dispatches by method name. The two sound methods answer at once with what playChime returns
     * for the given audio usage, and unknown names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val activity = target as MainActivity
        when (call.method) {
            "playNewOrderSound" -> result.success(MainActivity.playChime(AudioAttributes.USAGE_NOTIFICATION_EVENT))
            "testSpeakerSound" -> result.success(MainActivity.playChime(AudioAttributes.USAGE_MEDIA))
            "pickProfilePhoto" -> {
                // A non-null pendingCallback marks a pick in progress, so a second request is
                // rejected instead of overwriting the first result.
                if (activity.pendingCallback != null) {
                    result.error("PICKER_BUSY", "Another image selection is already in progress.", null)
                    return
                }

                val sourceArg = call.argument<String>("source")
                // The source is trimmed and lowercased, so " Camera " selects the camera, while
                // null or any other value opens the gallery.
                val normalizedSource = sourceArg?.trim()?.lowercase(Locale.ROOT) ?: "gallery"

                // The result is stored before either launch path, so the pick can be answered
                // after this method returns.
                activity.pendingCallback = result

                when (normalizedSource) {
                    "camera" -> activity.launchCamera()
                    else -> {
                        try {
                            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "image/*"
                                addCategory(Intent.CATEGORY_OPENABLE)
                            }
                            val chooserIntent = Intent.createChooser(intent, "Choose Profile Photo")
                            activity.startActivityForResult(chooserIntent, MainActivity.REQUEST_PROFILE_PHOTO_GALLERY)
                        } catch (e: Exception) {
                            Log.e("ExampleProfilePhoto", "Gallery error", e)
                            activity.finishWithError("GALLERY_ERROR", "Unable to open gallery: ${e.message}")
                        }
                    }
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * handled starts false and stays false when the response is null, or when getBoolean throws
     * JSONException because the handled field is missing or not a boolean.
     */
    override fun reply(response: Any?) {
        val outer = target as MultiChannelHandler
        var handled = false

        if (response != null){
            try {
                val json = response as JSONObject
                handled = json.getBoolean("handled")
            } catch (error: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $error")
            }
        }

        (outer.target as OnKeyEventHandledCallback).onKeyEventHandled(handled)
    }
}
