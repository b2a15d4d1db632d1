package com.vallenex;

import java.util.Arrays;
import org.robolectric.Robolectric;

/** The Dart side of MainActivity's channels: sends on its messenger and returns the answer. */
final class DartSide {
  static final String APP = "com.vallenex/app";
  static final String FILES = "com.vallenex/file_saver";
  static final String LOCATION = "flutter.baseflow.com/geolocator_android";

  static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** The answer lands in the array's one item when it comes; until then it holds "no answer". */
  static Object[] send(MainActivity activity, String channel, Object message) {
    Object[] answer = {"no answer"};
    activity.messenger.send(channel, message, reply -> answer[0] = reply);
    return answer;
  }

  static Object[] call(MainActivity activity, String channel, String method, Object arguments) {
    return send(activity, channel, Arrays.asList(method, arguments));
  }
}
