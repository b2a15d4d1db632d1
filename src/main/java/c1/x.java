package c1;

import android.view.KeyEvent;

/** Callback used to communicate back that the key event has been handled by the framework. */
public final class x {
  public x(String payload, boolean handled) {
    this.b = payload;
    this.a = handled;
  }

  public x(P.a_2 state) {
    this.b = state;
    this.a = false;
  }

  public final Object b;
  public boolean a;

  /**
   * Throws on a second call. After the last response arrives, hands the event on only when no
   * response reported it handled.
   */
  public void a(boolean handled) {
    if (this.a) {
      throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
    }
    this.a = true;

    P.a_2 state = (P.a_2) this.b;
    int remaining = --state.b;

    // A plain OR without short-circuiting, so one handled response stays recorded.
    boolean anyHandled = handled | state.c;
    state.c = anyHandled;
    // All responses are in and none of them handled the event.
    if (remaining == 0 && !anyHandled) {
      final var sink = (P.f_2) state.e;
      sink.H((KeyEvent) state.d);
    }
  }
}
