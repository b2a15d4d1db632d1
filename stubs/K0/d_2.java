package K0;

/** Stand-in for Google Play services' location settings response. */
public final class d_2 {
  public final Result a;

  public d_2(States states) {
    this.a = new Result(states);
  }

  public static final class Result {
    public final States j;

    Result(States states) {
      this.j = states;
    }
  }

  /** i: GPS usable; j: network location usable. */
  public static final class States {
    public final boolean i;
    public final boolean j;

    public States(boolean gps, boolean network) {
      this.i = gps;
      this.j = network;
    }
  }
}
