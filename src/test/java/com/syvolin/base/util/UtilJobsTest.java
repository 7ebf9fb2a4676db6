/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, for the base utilities.
 * They cover packet decryption, device id caching, secure URLs, NV21 watermarking, fonts, locale
 * text, bitmap files, delayed main-thread tasks, loaders, view-state observers, day counting and
 * store paths. Each test builds its input, runs one utility and checks the exact output.
 */
package com.syvolin.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilJobsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void packetFromTheCameraDecryptsWithTheKeyCutTo16() throws Exception {
    byte[] plain = "snapshot-bytes".getBytes(StandardCharsets.UTF_8); // 14 bytes, padded to one block
    Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
    aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
    byte[] cipher = aes.doFinal(Arrays.copyOf(plain, 16));
    // The packet is a 4-byte little-endian plain length followed by the cipher blocks, here 4 + 16
    // = 20 bytes.
    byte[] packet = ByteBuffer.allocate(4 + cipher.length).order(ByteOrder.LITTLE_ENDIAN)
        .putInt(plain.length).put(cipher).array();

    // The 19-character key decrypts the same as its first 16 characters, so the utility cuts the
    // key to the AES-128 length.
    byte[] out = PacketUtil.decryptPacket(packet, "0123456789abcdefXYZ");
    assertArrayEquals(plain, Arrays.copyOf(out, plain.length));
    // The whole 16-byte block comes back with its zero padding; the length header does not trim
    // it.
    assertEquals(0, out[15]);
    // Ten bytes leave only 6 after the header, less than one block, and the call returns null
    // rather than throwing.
    assertNull(PacketUtil.decryptPacket(Arrays.copyOf(packet, 10), "0123456789abcdef"));
  }

  @Test
  public void deviceIdKeepsTheFirstAndroidIdSeen() {
    android.provider.Settings.Secure.putString(context.getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID, "aaaa1111");
    assertEquals("aaaa1111", DeviceIdUtil.getDeviceId());
    android.provider.Settings.Secure.putString(context.getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID, "bbbb2222");
    // A changed ANDROID_ID is not read again, so the first value seen stays for the process.
    assertEquals("aaaa1111", DeviceIdUtil.getDeviceId());
  }

  @Test
  public void secureUrlRoundTrip() {
    // A space and the characters +, /, = and & in the origin must survive the round trip, so the
    // builder has to encode them inside the origin parameter.
    String origin = "https://img.example/a b?x=1&sig=+/=";
    String url = SecureUrlUtil.buildSecureUrl(origin, "pw123");
    assertTrue(url.startsWith("shttp://local?secret=pw123&origin="));
    Pair<String, String> parsed = SecureUrlUtil.parseSecureUrl(url);
    assertEquals(origin, parsed.first);
    assertEquals("pw123", parsed.second);
  }

  @Test
  public void yuvFrameGetsTheWatermarkForItsWidth() {
    int w = 200, h = 100; // under 1280: the small mark (80x22) 20 px from the right, 30 from the bottom
    byte[] nv21 = new byte[w * h * 3 / 2];
    // Luma 16 with neutral chroma 128 is video-range black, so every pixel outside the mark
    // decodes to pure black.
    Arrays.fill(nv21, 0, w * h, (byte) 16);
    Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
    Bitmap out = WatermarkBitmapUtil.decodeYuvWithWatermark(context, nv21, w, h);
    assertEquals(w, out.getWidth());
    assertEquals(Color.BLACK, out.getPixel(10, 10));
    // This is the middle of the mark: x = 200 − 20 − 80/2 = 140 and y = 100 − 30 − 22/2 = 59.
    assertEquals(Color.WHITE, out.getPixel(w - 20 - 40, h - 30 - 11));
    assertEquals(Color.BLACK, out.getPixel(w - 10, h - 10));
  }

  @Test
  public void iconFontLoadsFromAssetsAfterInit() {
    // getTypeface is expected to work only once init has loaded the font from the assets with this
    // context.
    IconFontManager.getInstance().init(context);
    assertNotNull(IconFontManager.getInstance().getTypeface());
  }

  @Test
  @Config(qualifiers = "zh-rTW")
  public void languageCodeAndJoinForTraditionalChinese() {
    assertEquals(LocaleUtil.ZH_TW, LocaleUtil.getLanguageCode(context));
    // For Traditional Chinese the join puts nothing between the parts.
    assertEquals("ab", LocaleUtil.joinText(context, "a", "b"));
  }

  @Test
  public void bitmapSavedAndDecodedBack() throws Exception {
    Bitmap red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
    red.eraseColor(Color.RED);
    File file = File.createTempFile("bmp", ".png");
    // Resizing 30×20 to 60×10 changes the aspect ratio, but a single-color bitmap stays red
    // wherever it is sampled.
    assertTrue(BitmapUtil.saveBitmap(BitmapUtil.resizeBitmap(red, 60, 10), file.getPath(), Bitmap.CompressFormat.PNG));
    Bitmap back = BitmapUtil.decodeFile(file.getPath());
    assertEquals(60, back.getWidth());
    assertEquals(Color.RED, back.getPixel(5, 5));
  }

  @Test
  public void deferredTaskRunsOnTheMainThreadAfterItsDelay() {
    List<String> ran = new ArrayList<>();
    TaskRunner.postDelayed(() -> ran.add("done"), 500);
    // At 499 ms the task must not have run yet; one more millisecond reaches the 500 ms delay
    // exactly.
    shadowOf(Looper.getMainLooper()).idleFor(499, TimeUnit.MILLISECONDS);
    assertTrue(ran.isEmpty());
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
    assertEquals(Arrays.asList("done"), ran);
  }

  @Test
  public void cloudLoaderEmitsPerSubscriberAndPassesFailures() {
    CloudLoader<String> loader = new CloudLoader<String>() {
      @Override
      protected String load(Context c) {
        return c.getPackageName();
      }
    };
    // load runs when the observable is subscribed, then its value is emitted and the stream
    // completes.
    loader.observe(context).test().assertValue(context.getPackageName()).assertComplete();
    // A checked exception thrown by load reaches the subscriber as onError with its own class.
    new CloudLoader<String>() {
      @Override
      protected String load(Context c) throws Exception {
        throw new java.io.IOException("offline");
      }
    }.observe(context).test().assertError(java.io.IOException.class);
  }

  @Test
  public void observersBindViewStatesIntoViews() {
    TextView text = new TextView(context);
    MutableLiveData<ViewState<Object>> live = new MutableLiveData<>();
    live.observeForever(new ViewUpdateObserver(text, ViewBinder.MODE_TEXT));
    live.observeForever(new ViewRefreshObserver(text, ViewBinder.MODE_VISIBILITY));
    live.setValue(new ViewState<>(Boolean.TRUE));
    assertEquals("true", text.getText().toString());
    assertEquals(View.VISIBLE, text.getVisibility());
    live.setValue(new ViewState<>(null));
    assertEquals("true", text.getText().toString()); // update keeps the view as it is
    assertEquals(View.GONE, text.getVisibility());   // refresh hides it
  }

  @Test
  public void daysBetweenCountsTheDayTheClocksSpringForward() {
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    try {
      Calendar day = Calendar.getInstance();
      day.clear();
      // This is noon on the day the clocks spring forward, so the next noon is only 23 hours later
      // yet must count as one day.
      day.set(2026, Calendar.MARCH, 8, 12, 0);
      long springForward = day.getTimeInMillis();
      day.add(Calendar.DAY_OF_MONTH, 1);
      assertEquals(1, DateUtil.getDaysBetween(springForward, day.getTimeInMillis()));
    } finally {
      // The default zone is process-wide, so it is restored even when the assertion fails.
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void storePathUnderScopedStorageGoesThroughItsUri() throws Exception {
    File file = File.createTempFile("clip", ".jpg");
    android.net.Uri uri = android.net.Uri.fromFile(file);
    int[] queries = {0};
    ServiceLocator.register(app.storage.UriPathProvider.class, u -> {
      queries[0]++;
      return u.getPath();
    });
    app.storage.StorePath path = new app.storage.StorePath(null, uri);
    assertEquals(file.getPath(), path.resolveCachePath());
    assertEquals(file.getPath(), path.resolveCachePath());
    // Two resolves make one query, because StorePath keeps the path it resolved the first time.
    assertEquals(1, queries[0]);
    assertEquals(uri, path.getFileUri());
    assertTrue(path.isAvailable());
  }
}
