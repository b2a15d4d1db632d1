package com.google.android.gms.tasks;

import java.util.function.Consumer;

/**
 * Stand-in for a Google Play services task. It is complete when made, so each listener runs as
 * soon as it is added.
 */
public final class Task {
  private final Object result;
  private final Exception exception;

  public Task(Object result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  /** Whether the task succeeded. */
  public boolean isSuccessful() {
    return exception == null;
  }

  /** The result of a task that succeeded. */
  public Object getResult() {
    return result;
  }

  public Task addOnCompleteListener(OnCompleteListener listener) {
    listener.onComplete(this);
    return this;
  }

  public Task addOnSuccessListener(Consumer<Object> listener) {
    if (exception == null) {
      listener.accept(result);
    }
    return this;
  }

  public Task addOnFailureListener(OnFailureListener listener) {
    if (exception != null) {
      listener.onFailure(exception);
    }
    return this;
  }
}
