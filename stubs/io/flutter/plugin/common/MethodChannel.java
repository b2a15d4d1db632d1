package io.flutter.plugin.common;

/** Stand-in for the Flutter engine's method channel types. */
public final class MethodChannel {
  private MethodChannel() {}

  /** Handles the method calls that arrive on a channel. */
  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  /** A method's answer: a success, an error or "not implemented". */
  public interface Result {
    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
  }
}
