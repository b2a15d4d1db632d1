package io.flutter.plugin.common;

import android.content.Intent;

/** Stand-in for the Flutter engine's plugin listener types. */
public final class PluginRegistry {
  private PluginRegistry() {}

  /** Gets the activity's results; true when it took the result as its own. */
  public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
