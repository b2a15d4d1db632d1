/*
 * Registers three platform channel handlers, runs a photo flow that ends by completing
 * pendingCallback, and plays a synthesized chime. The camera path runs launchCamera, which may
 * first ask for permission. When the permission is granted, onRequestPermissionsResult calls
 * launchCamera again. onActivityResult then handles camera or gallery results. pendingCallback is
 * the only shared state: it gets either a map holding a base64 JPEG, "jpg" and "image/jpeg", or
 * success(null) on cancel, or an error code, and is then set to null so it completes at most once.
 */
package com.vallenex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.Messenger;

import kotlin.ranges.RangesKt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.LocationChannelHandler;
import unnamed.MultiChannelHandler;
import unnamed.PickerMessageCodec;

/**
 * Takes or picks a profile photo and hands it back as base64 JPEG to the pending result;
 * also plays a generated chime.
 */
public final class MainActivity extends FlutterActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Public, unlike the other request codes; this class only handles the result of a gallery
     * request, in onActivityResult.
     */
    public static final int REQUEST_PROFILE_PHOTO_GALLERY = 4101;
    private static final int REQUEST_PROFILE_PHOTO_CAMERA = 4102;
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 4103;
    private static final String LOG_TAG = "AcmeProfilePhoto";

    /**
     * Holds the Flutter result awaiting a photo. Every completion path in this class nulls it
     * afterwards, so a second completion attempt is a no-op.
     */
    public MethodChannel.Result pendingCallback;

    @Override
    protected void configure(Messenger messenger, ActivityPluginBinding binding) {
        messenger.setMethodCallHandler("com.vallenex/app", new MultiChannelHandler(0, this));
        Z0.FileSaverPlugin fileSaver = new Z0.FileSaverPlugin();
        fileSaver.binding = binding;
        messenger.setMessageHandler("com.vallenex/file_saver", new PickerMessageCodec(0), new MultiChannelHandler(0, fileSaver));
        messenger.setMethodCallHandler("flutter.baseflow.com/geolocator_android", new LocationChannelHandler(this));
    }

    /**
     * Builds 1.8 s of mono 16-bit PCM in memory and plays it on a static AudioTrack with the given
     * usage. Returns true once playback has started, or false if any step throws.
     */
    public static boolean playChime(int usage) {
        try {
            int sampleRate = 44100;
            int durationMs = 1800;
            // 44100 * 1800 / 1000 = 79380 samples. The long cast keeps the product from
            // overflowing if the duration grows.
            int sampleCount = (int) ((long) sampleRate * durationMs / 1000L);

            // Two bytes per sample, so 158760 bytes.
            byte[] wav = new byte[sampleCount * 2];

            for (int i = 0; i < sampleCount; i++) {
                double time = (double) i / sampleRate;

                double frequency;
                // Three equal steps of 0.45 s at 880, 1174 and 1568 Hz. The last tone runs from
                // 0.90 s to the end.
                if (time < 0.45) {
                    frequency = 880.0;
                } else if (time < 0.90) {
                    frequency = 1174.0;
                } else {
                    frequency = 1568.0;
                }

                double fadeIn = 0.05;
                double fadeOut = 0.08;

                double envelope;

                // Linear fade-in over the first 0.05 s and fade-out over the last 0.08 s, from
                // 1.72 s onward. For example, t = 0.025 gives 0.5, and t = 1.76 gives (1.8 - 1.76)
                // / 0.08 = 0.5.
                if (time < fadeIn) {
                    envelope = time / fadeIn;
                } else if (time > (durationMs / 1000.0) - fadeOut) {
                    envelope = ((durationMs / 1000.0) - time) / fadeOut;
                } else {
                    envelope = 1.0;
                }

                // Clamped to [0, 1] so rounding near the edges cannot invert or boost the wave.
                if (envelope < 0.0) envelope = 0.0;
                if (envelope > 1.0) envelope = 1.0;

                double angle = 2.0 * Math.PI * frequency * time;
                double wave = Math.sin(angle);

                // A peak of 0.75 of full scale (about 24575) leaves headroom. The clamp below
                // keeps the value inside the 16-bit range.
                int sample =
                        (int) (wave * 0.75 * envelope * Short.MAX_VALUE);

                sample = RangesKt.coerceIn(sample, Short.MIN_VALUE, Short.MAX_VALUE);

                // Little-endian byte order, as ENCODING_PCM_16BIT expects. For example, sample -1
                // is written as 0xFF, 0xFF.
                int index = i * 2;
                wav[index] = (byte) (sample & 0xFF);
                wav[index + 1] = (byte) ((sample >> 8) & 0xFF);
            }

            AudioAttributes attributes =
                    new AudioAttributes.Builder()
                            .setUsage(usage)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();

            AudioFormat format =
                    new AudioFormat.Builder()
                            .setSampleRate(sampleRate)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build();

            int minimumBufferSize =
                    AudioTrack.getMinBufferSize(
                            sampleRate,
                            AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT
                    );

            // MODE_STATIC needs the whole clip in the buffer, so the buffer is at least the full
            // 158760 bytes.
            int bufferSize = Math.max(minimumBufferSize, wav.length);

            AudioTrack audioTrack =
                    new AudioTrack.Builder()
                            .setAudioAttributes(attributes)
                            .setAudioFormat(format)
                            .setBufferSizeInBytes(bufferSize)
                            .setTransferMode(AudioTrack.MODE_STATIC)
                            .build();

            audioTrack.write(wav, 0, wav.length);
            audioTrack.play();

            // Releases the track on the main thread 1950 ms after start, which is 150 ms past the
            // clip's end, so playback is not cut off.
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                    audioTrack::release,
                    durationMs + 150L
            );

            Log.i(LOG_TAG, "Generated sound started. usage=" + usage);

            return true;
        } catch (Exception exception) {
            Log.e(LOG_TAG, "Generated sound error. usage=" + usage, exception);
            return false;
        }
    }

    /**
     * Sends the error only if a result is pending, then clears the field.
     */
    public final void finishWithError(String errorCode, String message) {
        if (pendingCallback != null) {
            pendingCallback.error(errorCode, message, null);
        }

        pendingCallback = null;
    }

    public final void launchCamera() {
        // Without the permission, the request is sent and the pending result stays open.
        // onRequestPermissionsResult later either retries this method or fails the result.
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION_CODE
            );
            return;
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // If no app handles image capture, the result fails here instead of
            // startActivityForResult throwing.
            if (intent.resolveActivity(getPackageManager()) == null) {
                finishWithError(
                        "CAMERA_UNAVAILABLE",
                        "No camera application is available on this device."
                );
                return;
            }

            startActivityForResult(intent, REQUEST_PROFILE_PHOTO_CAMERA);
        } catch (Exception exception) {
            Log.e(LOG_TAG, "Camera error", exception);
            finishWithError(
                    "CAMERA_ERROR",
                    "Unable to open camera: " + exception.getMessage()
            );
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so results for other request codes still reach the rest of the
        // activity. This method ignores those codes.
        super.onActivityResult(requestCode, resultCode, data);

        boolean supportedRequest = requestCode == REQUEST_PROFILE_PHOTO_GALLERY || requestCode == REQUEST_PROFILE_PHOTO_CAMERA;

        if (!supportedRequest) {
            return;
        }

        // A cancel or missing intent completes the result with success(null), not an error, so the
        // caller can tell a cancel from a failure.
        if (resultCode != RESULT_OK || data == null) {
            if (pendingCallback != null) {
                pendingCallback.success(null);
            }

            pendingCallback = null;
            return;
        }

        try {
            Bitmap bitmap = null;

            if (requestCode == REQUEST_PROFILE_PHOTO_GALLERY) {
                Uri imageUri = data.getData();

                if (imageUri == null) {
                    finishWithError("NO_IMAGE", "No image was selected.");
                    return;
                }

                // try-with-resources closes the content stream even if decoding throws.
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                    if (inputStream == null) {
                        finishWithError("IMAGE_READ_ERROR", "Unable to read the selected image.");
                        return;
                    }

                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } else if (requestCode == REQUEST_PROFILE_PHOTO_CAMERA) {
                Object value = null;
                Bundle extras = data.getExtras();

                if (extras != null) {
                    // Without an output URI, the capture intent returns a small thumbnail Bitmap
                    // under "data". Any other type leaves bitmap null.
                    value = extras.get("data");
                }

                if (value instanceof Bitmap candidate) {
                    bitmap = candidate;
                }
            }

            // Covers an undecodable gallery stream and a camera result without a Bitmap alike.
            if (bitmap == null) {
                finishWithError(
                        "IMAGE_DECODE_ERROR",
                        "Unable to decode the selected image."
                );
                return;
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // Re-encodes at JPEG quality 88 whatever the source format was. The bitmap is recycled
            // right after, because its bytes are already in the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 88, outputStream);
            bitmap.recycle();

            byte[] imageBytes = outputStream.toByteArray();
            outputStream.close();

            if (imageBytes.length == 0) {
                finishWithError("EMPTY_IMAGE", "Selected image contains no data.");
                return;
            }

            // NO_WRAP yields a single line with no newline characters.
            String base64Image = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

            // LinkedHashMap keeps the keys in insertion order when the map is sent over the
            // channel.
            Map<String, String> result = new LinkedHashMap<>();
            result.put("base64", base64Image);
            result.put("extension", "jpg");
            result.put("contentType", "image/jpeg");

            if (pendingCallback != null) {
                pendingCallback.success(result);
            }

            pendingCallback = null;
        } catch (Exception exception) {
            Log.e(LOG_TAG, "Image processing error", exception);

            finishWithError(
                    "IMAGE_PROCESSING_ERROR",
                    "Unable to process selected image: " + exception.getMessage()
            );
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != REQUEST_CAMERA_PERMISSION_CODE) {
            return;
        }

        // An empty grantResults array, as when the request is interrupted, counts as denied. Only
        // the first entry is checked because a single permission was requested.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (granted) {
            launchCamera();
        } else {
            finishWithError(
                    "CAMERA_PERMISSION_DENIED",
                    "Camera permission is required to take a profile photo."
            );
        }
    }
}
