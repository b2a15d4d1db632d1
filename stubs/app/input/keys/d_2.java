package app.input.keys;

import P.f_2;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import l.s0_2;
import n1.Messenger;

/**
 * Stand-in for the Flutter engine's host activity. No Dart code runs: on create it makes the
 * engine's messenger, activity binding and keyboard manager, and lets the app configure its
 * channels. The Dart side is whoever sends on the messenger.
 */
public class d_2 extends Activity {
  public Messenger messenger;
  public s0_2 binding;
  private f_2 keyboard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messenger = new Messenger();
    binding = new s0_2(this);
    keyboard = new f_2(this, messenger);
    configure(messenger, binding);
  }

  /** Registers the app's channels. */
  protected void configure(Messenger messenger, s0_2 binding) {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    binding.onActivityResult(requestCode, resultCode, data);
  }

  /** Key events go to the Dart side first; those it leaves unhandled come back here. */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return keyboard.a(event) || super.dispatchKeyEvent(event);
  }
}
