package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' location settings check and fused location client: no
 * service, the answers come from Android's LocationManager.
 */
public final class LocationClient {
  private LocationClient() {}

  public static Task checkLocationSettings(Context context) {
    LocationManager manager = context.getSystemService(LocationManager.class);
    return new Task(
        new LocationSettingsResponse(new LocationSettingsResponse.States(
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))),
        null);
  }

  /** The newest last known location of any provider; fails without a location permission. */
  public static Task getLastLocation(Context context) {
    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return new Task(null, new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission"));
    }
    LocationManager manager = context.getSystemService(LocationManager.class);
    Location newest = null;
    for (String provider : manager.getAllProviders()) {
      Location location = manager.getLastKnownLocation(provider);
      if (location != null && (newest == null || location.getTime() > newest.getTime())) {
        newest = location;
      }
    }
    return new Task(newest, null);
  }
}
