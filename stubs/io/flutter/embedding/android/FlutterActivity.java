package io.flutter.embedding.android;

import P.KeyboardManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.Messenger;

/**
 * Stand-in for the Flutter engine's host activity. No Dart code runs: on create it makes the
 * engine's messenger, activity binding and keyboard manager, and lets the app configure its
 * channels. The Dart side is whoever sends on the messenger.
 */
public class FlutterActivity extends Activity {
  public Messenger messenger;
  private ActivityPluginBinding binding;
  private KeyboardManager keyboard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messenger = new Messenger();
    binding = new ActivityPluginBinding(this);
    keyboard = new KeyboardManager(this, messenger);
    configure(messenger, binding);
  }

  /** Registers the app's channels. */
  protected void configure(Messenger messenger, ActivityPluginBinding binding) {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    binding.onActivityResult(requestCode, resultCode, data);
  }

  /** Key events go to the Dart side first; those it leaves unhandled come back here. */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return keyboard.handleEvent(event) || super.dispatchKeyEvent(event);
  }
}
