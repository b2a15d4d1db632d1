package n1;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: the method's name and its arguments. */
public final class p_2 {
  public final String a;
  private final Object arguments;

  public p_2(String method, Object arguments) {
    this.a = method;
    this.arguments = arguments;
  }

  /** The argument under the key, or null when there are no arguments. */
  @SuppressWarnings("unchecked")
  public <T> T a(String key) {
    return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
  }
}
