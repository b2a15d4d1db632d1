/*
 * Routes each location method call by name: the settings check and the last position both run on
 * tasks whose listeners answer the call, and any other name answers not implemented.
 */
package unnamed

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationClient
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Answers the location channel: whether location services are on, and the last known position. */
class LocationChannelHandler(val context: Context) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A task whose listeners run as soon as they are added answers before this method returns;
        // a missing position answers null rather than an error.
        when (call.method) {
            "isLocationServiceEnabled" ->
                LocationClient.checkLocationSettings(context).addOnCompleteListener(MultiChannelHandler(0, k.LocationServiceCheck(result)))
            "getLastKnownPosition" ->
                LocationClient.getLastLocation(context)
                    .addOnSuccessListener { location ->
                        result.success((location as Location?)?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude) })
                    }
                    .addOnFailureListener(MultiChannelHandler(0, l0.LocationErrorCallback(result)))
            else -> result.notImplemented()
        }
    }
}
