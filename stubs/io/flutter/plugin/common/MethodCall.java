package io.flutter.plugin.common;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: the method's name and its arguments. */
public final class MethodCall {
  public final String method;
  private final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  /** The argument under the key, or null when there are no arguments. */
  @SuppressWarnings("unchecked")
  public <T> T argument(String key) {
    return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
  }
}
