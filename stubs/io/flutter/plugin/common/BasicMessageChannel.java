package io.flutter.plugin.common;

/** Stand-in for the Flutter engine's message channel types. */
public final class BasicMessageChannel {
  private BasicMessageChannel() {}

  /** Handles the messages that arrive on a channel. */
  public interface MessageHandler {
    void onMessage(Object message, Reply reply);
  }

  /** Gets the answer to a message: the handler's to the sender, or the other side's. */
  public interface Reply {
    void reply(Object reply);
  }
}
