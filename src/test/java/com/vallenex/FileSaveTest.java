/*
 * Drives the file-save channel end to end: a save message opens the document picker, the picker's
 * result writes the bytes and answers the Dart side, and a plugin that never attached fails at
 * once.
 */
package com.vallenex;

import static com.vallenex.DartSide.FILES;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.MultiChannelHandler;

@RunWith(RobolectricTestRunner.class)
public class FileSaveTest {
  /**
   * JUnit makes a new instance per test, so each test gets its own activity.
   */
  private final MainActivity activity = DartSide.start();
  private final ShadowActivity shadow = shadowOf(activity);
  private final byte[] bytes = {1, 2, 3};

  @Test
  public void savesTheBytesToTheChosenDocument() {
    // The message is the file name, the MIME type and the bytes; the answer slot fills only when
    // the picker returns.
    Object[] answer = DartSide.send(activity, FILES, Arrays.asList("report.csv", "text/csv", bytes));
    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
    assertEquals(19112, started.requestCode);
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, started.intent.getAction());
    assertEquals("report.csv", started.intent.getStringExtra(Intent.EXTRA_TITLE));
    assertEquals("text/csv", started.intent.getType());

    Uri uri = Uri.parse("content://documents/report.csv");
    ByteArrayOutputStream document = new ByteArrayOutputStream();
    shadowOf(activity.getContentResolver()).registerOutputStream(uri, document);
    // Delivering RESULT_OK with the URI writes the bytes into the registered stream, deletes the
    // temp file and replies with the URI as a string in a one-item list.
    shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
    assertArrayEquals(bytes, document.toByteArray());
    assertEquals(List.of(uri.toString()), answer[0]);
  }

  @Test
  public void secondSaveReusesThePendingRequestAndCancelAnswersNull() {
    DartSide.send(activity, FILES, Arrays.asList("first.bin", null, bytes));
    shadow.getNextStartedActivityForResult();
    Object[] answer = DartSide.send(activity, FILES, Arrays.asList("second.bin", null, bytes));
    Intent picker = shadow.getNextStartedActivityForResult().intent;
    // A null MIME type opens the picker for any type.
    assertEquals("*/*", picker.getType());
    shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
    // A cancelled picker gives no URI, so the second save answers a list holding only null.
    assertEquals(Arrays.asList((Object) null), answer[0]);
  }

  @Test
  public void notAttachedAnswersInitFailedAndStartsNothing() {
    Object[] answer = new Object[1];
    // A plugin whose binding was never set has no activity to start the picker from.
    new MultiChannelHandler(0, new Z0.FileSaverPlugin()).onMessage(Arrays.asList("report.csv", null, bytes), reply -> answer[0] = reply);
    assertEquals(Arrays.asList("init_failed", "Not attached", null), answer[0]);
    assertNull(shadow.getNextStartedActivityForResult());
  }
}
