package l;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager.OnActivityResultListener;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Flutter engine's activity binding: the activity and its result listeners. */
public final class s0_2 {
  public final Activity i;
  private final List<OnActivityResultListener> listeners = new ArrayList<>();

  public s0_2(Activity activity) {
    this.i = activity;
  }

  public void a(OnActivityResultListener listener) {
    listeners.add(listener);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (OnActivityResultListener listener : listeners) {
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }
}
