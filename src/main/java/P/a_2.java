package P;

import android.view.KeyEvent;

/** One key event on its way round the responders. */
public final class a_2 {
  /** Responses still due. */
  public int b;
  /** Whether a responder handled the event. */
  public boolean c;
  public final KeyEvent d;
  public final f_2 e;

  public a_2(KeyEvent event, f_2 manager, int responses) {
    this.d = event;
    this.e = manager;
    this.b = responses;
  }
}
