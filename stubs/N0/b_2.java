package N0;

/** Stand-in for Google Play services' listener for a completed task. */
public interface b_2 {
  void a(j_2 task);
}
