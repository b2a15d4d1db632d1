package n1;

/** Stand-in for the Flutter engine's reply callback: gets the other side's answer. */
public interface d_2 {
  void z(Object reply);
}
