package k;

import io.flutter.plugin.common.MethodChannel;

/** A location-service check waiting for its settings task, and the call's result. */
public final class LocationServiceCheck {
  public final MethodChannel.Result result;

  public LocationServiceCheck(MethodChannel.Result result) {
    this.result = result;
  }
}
