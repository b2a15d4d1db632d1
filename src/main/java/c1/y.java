package c1;

import android.view.KeyEvent;

/** Listens for key events. */
public interface y {
  /** Called with key events to handle. */
  void m(
    KeyEvent event,
    x callback
  );
}
