package N0;

import java.util.function.Consumer;

/**
 * Stand-in for a Google Play services task. It is complete when made, so each listener runs as
 * soon as it is added.
 */
public final class j_2 {
  private final Object result;
  private final Exception exception;

  public j_2(Object result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  /** Whether the task succeeded. */
  public boolean b() {
    return exception == null;
  }

  /** The result of a task that succeeded. */
  public Object a() {
    return result;
  }

  public j_2 addOnCompleteListener(b_2 listener) {
    listener.a(this);
    return this;
  }

  public j_2 addOnSuccessListener(Consumer<Object> listener) {
    if (exception == null) {
      listener.accept(result);
    }
    return this;
  }

  public j_2 addOnFailureListener(c_2 listener) {
    if (exception != null) {
      listener.d(exception);
    }
    return this;
  }
}
