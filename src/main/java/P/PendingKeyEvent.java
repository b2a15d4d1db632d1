package P;

import android.view.KeyEvent;

/** One key event on its way round the responders. */
public final class PendingKeyEvent {
  /** Responses still due. */
  public int remaining;
  /** Whether a responder handled the event. */
  public boolean handled;
  public final KeyEvent event;
  public final KeyboardManager manager;

  public PendingKeyEvent(KeyEvent event, KeyboardManager manager, int responses) {
    this.event = event;
    this.manager = manager;
    this.remaining = responses;
  }
}
