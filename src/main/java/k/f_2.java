package k;

/** A location-service check waiting for its settings task: j is the call's result. */
public final class f_2 {
  public final Object j;

  public f_2(Object result) {
    this.j = result;
  }
}
