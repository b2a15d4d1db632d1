package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Flutter engine's method result: answers the caller once, as [value],
 * [code, message, details] or null when the method is not implemented.
 */
public final class MethodResult implements MethodChannel.Result {
  private BasicMessageChannel.Reply reply;

  public MethodResult(BasicMessageChannel.Reply reply) {
    this.reply = reply;
  }

  @Override
  public void success(Object value) {
    answer(Arrays.asList(value));
  }

  @Override
  public void error(String code, String message, Object details) {
    answer(Arrays.asList(code, message, details));
  }

  @Override
  public void notImplemented() {
    answer(null);
  }

  private void answer(List<Object> message) {
    if (reply == null) {
      throw new IllegalStateException("Reply already submitted");
    }
    reply.reply(message);
    reply = null;
  }
}
