package l0;

import m1.j_2;
import unnamed.ErrorMessages;

/** Answers a location call with the error of the given number. */
public final class f_2 {
  private final j_2 result;

  public f_2(j_2 result) {
    this.result = result;
  }

  public void onError(int error) {
    result.b(ErrorMessages.code(error), ErrorMessages.message(error), null);
  }
}
