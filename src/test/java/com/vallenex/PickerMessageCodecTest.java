package com.vallenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import unnamed.PickerMessageCodec;

public class PickerMessageCodecTest {
  private static Object roundTrip(PickerMessageCodec codec, Object value) {
    return codec.readValue(ByteBuffer.wrap(codec.encode(value)));
  }

  private static void assertRoundTrips(int mode, Object... values) {
    List<Object> list = Arrays.asList(values);
    assertEquals(list, roundTrip(new PickerMessageCodec(mode), list));
  }

  @Test
  public void eachModeCarriesItsTypes() {
    t1.a_2 error = new t1.a_2("denied", null);
    t1.r_2 image = new t1.r_2(640.0, null, 80L);
    assertRoundTrips(1, t1.t_2.FRONT, t1.v_2.GALLERY, t1.c_2.VIDEO, new t1.e_2(true, false, 5L), image,
        new t1.s_2(image), new t1.w_2(null), new t1.u_2(t1.v_2.CAMERA, t1.t_2.REAR), error,
        new t1.b_2(t1.c_2.IMAGE, error, List.of("/a.jpg")));
    assertRoundTrips(2, u1.L.JSON_ENCODED, new u1.h_2("prefs", true), new u1.N_2("[]", u1.L.UNEXPECTED_STRING));
    assertRoundTrips(4, new v1.k_2(true, false, Map.of("Accept", "text/html")), new v1.a_2(true));
  }

  @Test
  public void modesZeroAndThreeCarryOnlyStandardValues() {
    for (int mode : new int[] {0, 3}) {
      assertRoundTrips(mode, null, true, 7, 8L, 1.5, "text", Map.of("key", List.of(1L)));
      assertThrows(IllegalArgumentException.class, () -> new PickerMessageCodec(mode).encode(t1.t_2.REAR));
    }
  }

  @Test
  public void unknownEnumNumberAndNonListPayloadReadAsNull() {
    PickerMessageCodec codec = new PickerMessageCodec(1);
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    stream.write(129);
    codec.writeValue(stream, 99L);
    stream.write(132);
    codec.writeValue(stream, "not a list");
    ByteBuffer buffer = ByteBuffer.wrap(stream.toByteArray());
    assertNull(codec.readValue(buffer));
    assertNull(codec.readValue(buffer));
  }
}
