package c1;

/** Callback used to communicate back that the key event has been handled by the framework. */
public final class OnKeyEventHandledCallback {
  public OnKeyEventHandledCallback(String payload, boolean handled) {
    this.target = payload;
    this.isCalled = handled;
  }

  public OnKeyEventHandledCallback(P.PendingKeyEvent state) {
    this.target = state;
    this.isCalled = false;
  }

  public final Object target;
  public boolean isCalled;

  /**
   * Throws on a second call. After the last response arrives, hands the event on only when no
   * response reported it handled.
   */
  public void onKeyEventHandled(boolean handled) {
    if (this.isCalled) {
      throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
    }
    this.isCalled = true;

    P.PendingKeyEvent state = (P.PendingKeyEvent) this.target;
    int remaining = --state.remaining;

    // A plain OR without short-circuiting, so one handled response stays recorded.
    boolean anyHandled = handled | state.handled;
    state.handled = anyHandled;
    // All responses are in and none of them handled the event.
    if (remaining == 0 && !anyHandled) {
      state.manager.redispatch(state.event);
    }
  }
}
