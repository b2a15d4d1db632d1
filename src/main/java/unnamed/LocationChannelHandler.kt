package unnamed

import K0.LocationClient
import android.content.Context
import android.location.Location

/** Answers the location channel: whether location services are on, and the last known position. */
class LocationChannelHandler(val context: Context) : n1.c_2 {
    override fun onMethodCall(call: n1.p_2, r: n1.r_2) {
        val result = r as m1.j_2
        when (call.a) {
            "isLocationServiceEnabled" ->
                LocationClient.checkLocationSettings(context).addOnCompleteListener(MultiChannelHandler(0, k.f_2(result)))
            "getLastKnownPosition" ->
                LocationClient.getLastLocation(context)
                    .addOnSuccessListener { location ->
                        result.c((location as Location?)?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude) })
                    }
                    .addOnFailureListener(MultiChannelHandler(0, l0.f_2(result)))
            else -> result.a()
        }
    }
}
