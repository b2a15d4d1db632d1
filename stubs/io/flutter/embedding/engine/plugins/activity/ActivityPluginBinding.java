package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Flutter engine's activity binding: the activity and its result listeners. */
public final class ActivityPluginBinding {
  private final Activity activity;
  private final List<ActivityResultListener> listeners = new ArrayList<>();

  public ActivityPluginBinding(Activity activity) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void addActivityResultListener(ActivityResultListener listener) {
    listeners.add(listener);
  }

  /**
   * Listeners' true answers are ignored here; the engine's binding reports whether any listener
   * took the result.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (ActivityResultListener listener : listeners) {
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }
}
