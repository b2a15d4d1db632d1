package B;

/** Stand-in for the Flutter engine's reply handed to a message handler. */
public interface c_2 {
  void a(Object reply);
}
