package m1;

import B.c_2;
import java.util.Arrays;
import java.util.List;
import n1.r_2;

/**
 * Stand-in for the Flutter engine's method result: answers the caller once, as [value],
 * [code, message, details] or null when the method is not implemented.
 */
public final class j_2 implements r_2 {
  private c_2 reply;

  public j_2(c_2 reply) {
    this.reply = reply;
  }

  @Override
  public void c(Object value) {
    answer(Arrays.asList(value));
  }

  @Override
  public void b(String code, String message, Object details) {
    answer(Arrays.asList(code, message, details));
  }

  @Override
  public void a() {
    answer(null);
  }

  private void answer(List<Object> message) {
    if (reply == null) {
      throw new IllegalStateException("Reply already submitted");
    }
    reply.a(message);
    reply = null;
  }
}
