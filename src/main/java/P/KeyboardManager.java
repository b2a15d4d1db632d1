package P;

import android.app.Activity;
import android.view.KeyEvent;
import c1.KeyEventResponder;
import c1.OnKeyEventHandledCallback;
import io.flutter.plugin.common.Messenger;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import unnamed.MultiChannelHandler;

/** Hands each key event to the responders, and back to the activity when none handled it. */
public final class KeyboardManager {
  private final Activity activity;
  private final KeyEventResponder[] responders;
  private final Set<KeyEvent> redispatched = new HashSet<>();

  public KeyboardManager(Activity activity, Messenger messenger) {
    this.activity = activity;
    // The Dart side answers {"handled": true or false} on flutter/keyevent.
    this.responders = new KeyEventResponder[] {
      (event, callback) -> messenger.send("flutter/keyevent", new JSONObject(Map.of(
          "type", event.getAction() == KeyEvent.ACTION_DOWN ? "keydown" : "keyup",
          "keyCode", event.getKeyCode(),
          "scanCode", event.getScanCode(),
          "metaState", event.getMetaState())),
          new MultiChannelHandler(0, new MultiChannelHandler(0, callback)))
    };
  }

  /** Takes the event to the responders; false for an event sent back by redispatch, which the activity handles. */
  public boolean handleEvent(KeyEvent event) {
    if (redispatched.remove(event)) {
      return false;
    }
    PendingKeyEvent state = new PendingKeyEvent(event, this, responders.length);
    for (KeyEventResponder responder : responders) {
      responder.handleEvent(event, new OnKeyEventHandledCallback(state));
    }
    return true;
  }

  /** Sends an event that no responder handled to the activity's own key handling. */
  public void redispatch(KeyEvent event) {
    redispatched.add(event);
    activity.dispatchKeyEvent(event);
  }
}
