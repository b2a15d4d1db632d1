/*
 * Exercises the location channel through the activity's messenger; because the tasks here are
 * complete when made, each call's answer is in its slot as soon as call returns.
 */
package com.vallenex;

import static com.vallenex.DartSide.LOCATION;
import static com.vallenex.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;
import io.flutter.plugin.common.MethodResult;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import unnamed.ErrorMessages;
import unnamed.MultiChannelHandler;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
  private final MainActivity activity = DartSide.start();
  private final ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));

  /**
   * Builds the expected error reply from ErrorMessages, so the test follows any change to the
   * texts.
   */
  private static List<Object> error(int number) {
    return Arrays.asList(ErrorMessages.code(number), ErrorMessages.message(number), null);
  }

  @Test
  public void serviceIsEnabledWhenGpsOrNetworkIsOn() {
    // The first check relies on the default provider state reporting enabled; GPS off with network
    // on still counts, and only both off answers false.
    assertEquals(List.of(true), call(activity, LOCATION, "isLocationServiceEnabled", null)[0]);
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    assertEquals(List.of(true), call(activity, LOCATION, "isLocationServiceEnabled", null)[0]);
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    assertEquals(List.of(false), call(activity, LOCATION, "isLocationServiceEnabled", null)[0]);
  }

  @Test
  public void failedOrEmptySettingsCheckAnswersServicesDisabled() {
    // A failed task and a successful one with no response both answer LOCATION_SERVICES_DISABLED,
    // the error numbered 3.
    for (Task task : new Task[] {new Task(null, new Exception()), new Task(null, null)}) {
      Object[] answer = new Object[1];
      new MultiChannelHandler(0, new k.LocationServiceCheck(new MethodResult(reply -> answer[0] = reply))).onComplete(task);
      assertEquals(error(3), answer[0]);
    }
  }

  @Test
  public void lastKnownPositionNeedsPermission() {
    // Without a location permission the last-location task fails, which the handler answers as the
    // position error.
    assertEquals(error(2), call(activity, LOCATION, "getLastKnownPosition", null)[0]);

    // Coarse permission alone is enough; the simulated fix becomes the newest last known location.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(52.5);
    location.setLongitude(13.4);
    locations.simulateLocation(location);
    assertEquals(List.of(Map.of("latitude", 52.5, "longitude", 13.4)),
        call(activity, LOCATION, "getLastKnownPosition", null)[0]);
  }
}
