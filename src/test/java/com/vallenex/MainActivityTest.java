/*
 * Tests the activity's app channel: the two sound methods, the profile-photo picker from gallery
 * and camera with its permission, busy and error answers, and how MultiChannelHandler builds
 * objects by kind.
 */
package com.vallenex;

import static com.vallenex.DartSide.APP;
import static com.vallenex.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import unnamed.MultiChannelHandler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final MainActivity activity = DartSide.start();
  private final ShadowActivity shadow = shadowOf(activity);

  @Test
  public void soundsPlayTheChimeWithTheirUsage() {
    List<Integer> usages = new ArrayList<>();
    // Every buffer written to an audio track must have the same length, and each track's usage is
    // recorded in order.
    ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
      assertEquals(158760, data.length);
      usages.add(track.getAudioAttributes().getUsage());
    });
    assertEquals(List.of(true), call(activity, APP, "playNewOrderSound", null)[0]);
    assertEquals(List.of(true), call(activity, APP, "testSpeakerSound", null)[0]);
    // playNewOrderSound and testSpeakerSound play buffers of one length but with different usages,
    // in that call order.
    assertEquals(List.of(10, 1), usages);
  }

  @Test
  public void galleryPickAnswersTheImageAsJpeg() throws Exception {
    Object[] answer = call(activity, APP, "pickProfilePhoto", Map.of("source", "files"));
    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
    assertEquals(4101, started.requestCode);
    assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
    assertEquals("image/*", started.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

    File file = File.createTempFile("photo", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Nothing answers before the picker returns, since the reply waits on the activity result.
    assertEquals("no answer", answer[0]);
    // The picked PNG comes back re-encoded as JPEG.
    shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    assertJpeg(answer[0]);
  }

  @Test
  public void galleryAnswersNullWhenCancelledAndNoImageWithoutUri() {
    // The second pass works only because the first pick's result ended it; a cancel answers a list
    // whose first item is null, and RESULT_OK with no URI answers the NO_IMAGE error code.
    for (int resultCode : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
      Object[] answer = call(activity, APP, "pickProfilePhoto", null);
      shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, new Intent());
      assertEquals(resultCode == Activity.RESULT_OK ? "NO_IMAGE" : null, ((List<?>) answer[0]).get(0));
    }
  }

  @Test
  public void cameraAsksForPermissionThenAnswersTheCapture() {
    // Spaces and capitals around camera still pick the camera, which first asks for the CAMERA
    // permission.
    Object[] answer = call(activity, APP, "pickProfilePhoto", Map.of("source", " Camera "));
    assertEquals(4103, shadow.getLastRequestedPermission().requestCode);

    // Registers an activity answering the capture intent; without one the pick fails with
    // CAMERA_UNAVAILABLE, as the next test shows.
    ComponentName camera = new ComponentName("com.example.camera", "Capture");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
    IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    activity.onRequestPermissionsResult(4103, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});

    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
    assertEquals(4102, started.requestCode);
    // The capture's bitmap arrives in the data extra and is answered as JPEG.
    Intent data = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
    assertJpeg(answer[0]);
  }

  @Test
  public void cameraErrorsAnswerTheirCodes() {
    Object[] denied = call(activity, APP, "pickProfilePhoto", Map.of("source", "camera"));
    // Empty permission and result arrays count as a denial.
    activity.onRequestPermissionsResult(4103, new String[0], new int[0]);
    assertEquals("CAMERA_PERMISSION_DENIED", ((List<?>) denied[0]).get(0));

    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // With permission already granted and no capture activity, the pick fails at once.
    Object[] unavailable = call(activity, APP, "pickProfilePhoto", Map.of("source", "camera"));
    assertEquals("CAMERA_UNAVAILABLE", ((List<?>) unavailable[0]).get(0));
  }

  @Test
  public void secondPickIsBusyAndUnknownMethodIsNotImplemented() {
    Object[] first = call(activity, APP, "pickProfilePhoto", null);
    // A pick while another waits is refused with PICKER_BUSY, and the waiting pick still answers
    // its cancel.
    assertEquals("PICKER_BUSY", ((List<?>) call(activity, APP, "pickProfilePhoto", null)[0]).get(0));
    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    assertEquals(Arrays.asList((Object) null), first[0]);
    // An unknown method gets a null reply, which is how not implemented reaches the Dart side.
    assertNull(call(activity, APP, "noSuchMethod", null)[0]);
  }

  public static class Plain {}

  public static class Failing {
    public Failing() {
      throw new IllegalStateException("broken");
    }
  }

  public static class NoDefault {
    public NoDefault(String value) {}
  }

  @Test
  public void constructorBuildsByKind() throws Exception {
    // Kind 1 holds a constructor and construct calls it.
    assertTrue(new MultiChannelHandler(1, Plain.class.getConstructor()).construct() instanceof Plain);
    // An exception thrown by the constructor comes back as the cause of a RuntimeException.
    RuntimeException failed = assertThrows(RuntimeException.class,
        () -> new MultiChannelHandler(1, Failing.class.getConstructor()).construct());
    assertEquals("broken", failed.getCause().getMessage());
    // Kind 0 holds a class and still builds one that has no no-argument constructor.
    assertTrue(new MultiChannelHandler(0, NoDefault.class).construct() instanceof NoDefault);
    RuntimeException noInstance = assertThrows(RuntimeException.class,
        () -> new MultiChannelHandler(0, Class.class).construct());
    assertTrue(noInstance.getMessage().startsWith("Unable to create instance of class java.lang.Class."));
  }

  /**
   * A JPEG starts with the bytes FF D8, so checking them proves the base64 payload was encoded as
   * JPEG.
   */
  private static void assertJpeg(Object answer) {
    Map<?, ?> image = (Map<?, ?>) ((List<?>) answer).get(0);
    byte[] jpeg = Base64.decode((String) image.get("base64"), Base64.DEFAULT);
    assertEquals(0xFF, jpeg[0] & 0xFF);
    assertEquals(0xD8, jpeg[1] & 0xFF);
    assertEquals("jpg", image.get("extension"));
    assertEquals("image/jpeg", image.get("contentType"));
  }
}
