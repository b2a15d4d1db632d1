package com.google.android.gms.location;

/** Stand-in for Google Play services' location settings response. */
public final class LocationSettingsResponse {
  private final States states;

  public LocationSettingsResponse(States states) {
    this.states = states;
  }

  public States getLocationSettingsStates() {
    return states;
  }

  /** Whether GPS and network location are usable. */
  public static final class States {
    private final boolean gps;
    private final boolean network;

    public States(boolean gps, boolean network) {
      this.gps = gps;
      this.network = network;
    }

    public boolean isGpsUsable() {
      return gps;
    }

    public boolean isNetworkLocationUsable() {
      return network;
    }
  }
}
