package n1;

/** Stand-in for the Flutter engine's method result: a success, an error or "not implemented". */
public interface r_2 {
  void c(Object value);

  void b(String code, String message, Object details);

  void a();
}
