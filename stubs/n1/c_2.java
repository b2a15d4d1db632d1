package n1;

/** Stand-in for the Flutter engine's method call handler. */
public interface c_2 {
  void onMethodCall(p_2 call, r_2 result);
}
