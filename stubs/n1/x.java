package n1;

import java.io.ByteArrayOutputStream;

/** Stand-in for the Flutter engine's codec output stream. */
public final class x extends ByteArrayOutputStream {
  /** Writes the low {@code size} bytes of the value, most significant first. */
  void put(int size, long value) {
    for (int shift = 8 * (size - 1); shift >= 0; shift -= 8) {
      write((int) (value >>> shift));
    }
  }
}
