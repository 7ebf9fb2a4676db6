/*
 * Writes a two-segment HLS playlist of 20 s and 10 s to a temporary file, plays it in a
 * CloudVideoView at speed 2, and moves the Robolectric main looper's clock forward to check
 * duration, position and completion.
 */
package com.syvolin.cloud.newCloud.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A recording plays at the set speed and reports its end. */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoViewTest {

  @Test
  public void playsPlaylistAtSpeedUntilCompletion() throws Exception {
    File playlist = File.createTempFile("day", ".m3u8");
    Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:20.0,\na.ts\n#EXTINF:10.0,\nb.ts\n#EXT-X-ENDLIST\n".getBytes());
    CloudVideoView view = new CloudVideoView(RuntimeEnvironment.getApplication());
    boolean[] completed = new boolean[1];
    // An array element, so the lambda can record the completion.
    view.setOnCompletionListener(mp -> completed[0] = true);
    // Speed is set before the path and start, so the first position check already runs at 2x.
    view.setSpeed(2);
    view.setVideoPath(playlist.getPath());
    view.start();
    // Up to 50 rounds of 20 ms, about one second, for the view to report a duration.
    for (int i = 0; i < 50 && view.getDuration() <= 0; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    // The duration is the playlist's sum, 20 s plus 10 s, in milliseconds, not scaled by the
    // speed.
    assertEquals(30_000, view.getDuration());
    assertTrue(view.isPlaying());
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    // Five seconds of looper time at 2x is ten seconds of playback.
    assertEquals(10_000, view.getCurrentPosition());
    // Eleven more seconds at 2x cover 22 s of playback, past the 20 s left, so the completion
    // listener runs.
    ShadowLooper.idleMainLooper(Duration.ofSeconds(11).toMillis(), TimeUnit.MILLISECONDS);
    assertTrue(completed[0]);
  }
}
