package l0;

import io.flutter.plugin.common.MethodChannel;
import unnamed.ErrorMessages;

/** Answers a location call with the error of the given number. */
public final class LocationErrorCallback {
  private final MethodChannel.Result result;

  public LocationErrorCallback(MethodChannel.Result result) {
    this.result = result;
  }

  public void onError(int error) {
    result.error(ErrorMessages.code(error), ErrorMessages.message(error), null);
  }
}
