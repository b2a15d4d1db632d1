package c1;

import android.view.KeyEvent;

/** Listens for key events. */
public interface KeyEventResponder {
  /** Called with key events to handle. */
  void handleEvent(
    KeyEvent event,
    OnKeyEventHandledCallback callback
  );
}
