package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's binary messenger: one handler per channel, set by the app or
 * by the Dart side (tests, the start example). Messages and replies cross through the channel's
 * codec, encoded and decoded as between Dart and Android; a channel without a codec hands its
 * objects over as they are. A method call is sent as the list [method, arguments].
 */
public final class Messenger {
  private record Channel(StandardMessageCodec codec, BasicMessageChannel.MessageHandler handler) {}

  private final Map<String, Channel> channels = new HashMap<>();

  public void setMessageHandler(String channel, StandardMessageCodec codec, BasicMessageChannel.MessageHandler handler) {
    channels.put(channel, new Channel(codec, handler));
  }

  public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    setMessageHandler(channel, new StandardMessageCodec(), (message, reply) -> {
      List<?> call = (List<?>) message;
      handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new MethodResult(reply));
    });
  }

  /** Sends a message; a channel that nobody handles answers null. */
  public void send(String name, Object message, BasicMessageChannel.Reply callback) {
    Channel channel = channels.get(name);
    if (channel == null) {
      callback.reply(null);
      return;
    }
    channel.handler.onMessage(cross(channel.codec, message), reply -> callback.reply(cross(channel.codec, reply)));
  }

  private static Object cross(StandardMessageCodec codec, Object value) {
    return codec == null ? value : codec.readValue(ByteBuffer.wrap(codec.encode(value)));
  }
}
