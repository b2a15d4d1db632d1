package n1;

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
  private record Channel(y codec, q_2 handler) {}

  private final Map<String, Channel> channels = new HashMap<>();

  public void setMessageHandler(String channel, y codec, q_2 handler) {
    channels.put(channel, new Channel(codec, handler));
  }

  public void setMethodCallHandler(String channel, c_2 handler) {
    setMessageHandler(channel, new y(), (message, reply) -> {
      List<?> call = (List<?>) message;
      handler.onMethodCall(new p_2((String) call.get(0), call.get(1)), new m1.j_2(reply));
    });
  }

  /** Sends a message; a channel that nobody handles answers null. */
  public void send(String name, Object message, d_2 callback) {
    Channel channel = channels.get(name);
    if (channel == null) {
      callback.z(null);
      return;
    }
    channel.handler.c(cross(channel.codec, message), reply -> callback.z(cross(channel.codec, reply)));
  }

  private static Object cross(y codec, Object value) {
    return codec == null ? value : codec.e(ByteBuffer.wrap(codec.encode(value)));
  }
}
