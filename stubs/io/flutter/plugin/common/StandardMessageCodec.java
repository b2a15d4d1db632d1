package io.flutter.plugin.common;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's standard message codec, written from this app's calls: each
 * value is a type tag and its payload. Tags 128 and up are left to subclasses.
 */
public class StandardMessageCodec {
  public final byte[] encode(Object value) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    writeValue(stream, value);
    return stream.toByteArray();
  }

  public void writeValue(ByteArrayOutputStream stream, Object value) {
    if (value == null) {
      stream.write(0);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? 1 : 2);
    } else if (value instanceof Integer) {
      stream.write(3);
      put(stream, 4, (Integer) value);
    } else if (value instanceof Long) {
      stream.write(4);
      put(stream, 8, (Long) value);
    } else if (value instanceof Double) {
      stream.write(6);
      put(stream, 8, Double.doubleToLongBits((Double) value));
    } else if (value instanceof String) {
      writeBytes(stream, 7, ((String) value).getBytes(UTF_8));
    } else if (value instanceof byte[]) {
      writeBytes(stream, 8, (byte[]) value);
    } else if (value instanceof List) {
      stream.write(12);
      // Sizes always take four bytes here; the engine's codec writes a size under 254 as a single
      // byte.
      put(stream, 4, ((List<?>) value).size());
      for (Object item : (List<?>) value) {
        writeValue(stream, item);
      }
    } else if (value instanceof Map) {
      stream.write(13);
      put(stream, 4, ((Map<?, ?>) value).size());
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        writeValue(stream, entry.getKey());
        writeValue(stream, entry.getValue());
      }
    } else {
      // Float, Short and typed arrays such as int[] throw here, unlike the engine's codec, which
      // encodes them.
      throw new IllegalArgumentException("Unsupported value: " + value);
    }
  }

  private static void writeBytes(ByteArrayOutputStream stream, int type, byte[] bytes) {
    stream.write(type);
    put(stream, 4, bytes.length);
    stream.write(bytes, 0, bytes.length);
  }

  /** Writes the low {@code size} bytes of the value, most significant first. */
  private static void put(ByteArrayOutputStream stream, int size, long value) {
    // Most significant byte first, as ByteBuffer reads by default; the engine's codec uses native
    // byte order and pads doubles to eight-byte alignment.
    for (int shift = 8 * (size - 1); shift >= 0; shift -= 8) {
      stream.write((int) (value >>> shift));
    }
  }

  /** Reads the next value. */
  public final Object readValue(ByteBuffer buffer) {
    return readValueOfType(buffer.get(), buffer);
  }

  /** Reads the value of the given type tag. */
  public Object readValueOfType(byte type, ByteBuffer buffer) {
    switch (type) {
      case 0:
        return null;
      case 1:
        return true;
      case 2:
        return false;
      case 3:
        return buffer.getInt();
      case 4:
        return buffer.getLong();
      case 6:
        return buffer.getDouble();
      case 7:
        return new String(readBytes(buffer), UTF_8);
      case 8:
        return readBytes(buffer);
      case 12:
        List<Object> list = new ArrayList<>();
        for (int n = buffer.getInt(); n > 0; n--) {
          list.add(readValue(buffer));
        }
        return list;
      case 13:
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int n = buffer.getInt(); n > 0; n--) {
          map.put(readValue(buffer), readValue(buffer));
        }
        return map;
      default:
        throw new IllegalArgumentException("Message corrupted: unknown type " + type);
    }
  }

  private static byte[] readBytes(ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.getInt()];
    buffer.get(bytes);
    return bytes;
  }
}
