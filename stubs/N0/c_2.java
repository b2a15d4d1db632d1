package N0;

/** Stand-in for Google Play services' listener for a failed task. */
public interface c_2 {
  void d(Exception exception);
}
