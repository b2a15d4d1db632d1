package com.vallenex;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches MainActivity from the launcher intent of the manifest, as Android does,
 * plays the Dart side once on the app's channel and prints the reply. Not in the default test run:
 * see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void start() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.vallenex");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    Object reply = DartSide.call(activity, DartSide.APP, "testSpeakerSound", null)[0];
    System.out.println("com.vallenex/app testSpeakerSound -> " + reply);
  }
}
