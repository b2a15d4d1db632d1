/*
 * Checks which message types each PickerMessageCodec mode can carry by encoding a list and reading
 * it back, and how hand-written bytes the codec cannot map read back.
 */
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
import t1.*;
import u1.*;
import v1.*;
import unnamed.PickerMessageCodec;

public class PickerMessageCodecTest {
  private static Object roundTrip(PickerMessageCodec codec, Object value) {
    // Reads the encoded bytes back from the start of a fresh buffer.
    return codec.readValue(ByteBuffer.wrap(codec.encode(value)));
  }

  private static void assertRoundTrips(int mode, Object... values) {
    List<Object> list = Arrays.asList(values);
    assertEquals(list, roundTrip(new PickerMessageCodec(mode), list));
  }

  @Test
  public void eachModeCarriesItsTypes() {
    CacheRetrievalError error = new CacheRetrievalError("denied", null);
    ImageSelectionOptions image = new ImageSelectionOptions(640.0, null, 80L);
    // Mode 1 carries the image picker types, including messages nested in others and null fields.
    assertRoundTrips(1, SourceCamera.FRONT, SourceType.GALLERY, CacheRetrievalType.VIDEO,
        new GeneralOptions(true, false, 5L), image, new MediaSelectionOptions(image), new VideoSelectionOptions(null),
        new SourceSpecification(SourceType.CAMERA, SourceCamera.REAR), error,
        new CacheRetrievalResult(CacheRetrievalType.IMAGE, error, List.of("/a.jpg")));
    // Mode 2 carries the shared preferences types and mode 4 the URL launcher ones.
    assertRoundTrips(2, StringListLookupResultType.JSON_ENCODED, new SharedPreferencesPigeonOptions("prefs", true),
        new StringListResult("[]", StringListLookupResultType.UNEXPECTED_STRING));
    assertRoundTrips(4, new WebViewOptions(true, false, Map.of("Accept", "text/html")), new BrowserOptions(true));
  }

  @Test
  public void modesZeroAndThreeCarryOnlyStandardValues() {
    for (int mode : new int[] {0, 3}) {
      // Null, booleans, numbers, strings and nested maps and lists pass in modes 0 and 3, but an
      // enum from mode 1 is refused.
      assertRoundTrips(mode, null, true, 7, 8L, 1.5, "text", Map.of("key", List.of(1L)));
      assertThrows(IllegalArgumentException.class, () -> new PickerMessageCodec(mode).encode(SourceCamera.REAR));
    }
  }

  @Test
  public void unknownEnumNumberAndNonListPayloadReadAsNull() {
    PickerMessageCodec codec = new PickerMessageCodec(1);
    // Writes two entries by hand, each a type byte and a payload that maps to no message, and both
    // read back as null.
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
