package n1;

/** Stand-in for the Flutter engine's message handler. */
public interface q_2 {
  void c(Object message, B.c_2 reply);
}
