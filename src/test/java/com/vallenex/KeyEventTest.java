/*
 * Checks that key events reach the Dart side on flutter/keyevent and return to the activity only
 * when the answer leaves them unhandled.
 */
package com.vallenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.KeyEvent;
import c1.OnKeyEventHandledCallback;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyEventTest {
  /** Presses BACK with the Dart side giving this answer; true when the activity finishes. */
  private static boolean backFinishes(JSONObject answer) {
    MainActivity activity = DartSide.start();
    StringBuilder sent = new StringBuilder();
    // Replaces the key event handler so each event's type is recorded and every event gets the
    // same answer.
    activity.messenger.setMessageHandler("flutter/keyevent", null, (message, reply) -> {
      sent.append(((JSONObject) message).optString("type"));
      reply.reply(answer);
    });
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals("keydownkeyup", sent.toString());
    return activity.isFinishing();
  }

  @Test
  public void unhandledKeysGoBackToTheActivity() {
    // An unhandled BACK is redispatched to the activity's own key handling, which finishes it.
    assertEquals(true, backFinishes(new JSONObject(Map.of("handled", false))));
    assertEquals(false, backFinishes(new JSONObject(Map.of("handled", true))));
  }

  @Test
  public void answerWithoutHandledCountsAsUnhandled() {
    // A null answer and an object without handled both count as unhandled.
    assertEquals(true, backFinishes(null));
    assertEquals(true, backFinishes(new JSONObject()));
  }

  @Test
  public void secondAnswerThrows() {
    // With two responses due and a handled answer, the first call neither reaches zero nor
    // redispatches, so the null event and manager go unused.
    OnKeyEventHandledCallback callback = new OnKeyEventHandledCallback(new P.PendingKeyEvent(null, null, 2));
    callback.onKeyEventHandled(true);
    assertThrows(IllegalStateException.class, () -> callback.onKeyEventHandled(false));
  }
}
