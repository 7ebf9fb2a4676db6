package com.syvolin.cloud.newCloud.util;

import static org.junit.Assert.assertEquals;

import com.syvolin.cloud.newCloud.util.CloudVideoParser.PlaySlice;
import com.syvolin.cloud.newCloud.util.CloudVideoParser.VideoSlice;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device time and player position of a day of recordings, the mapping the playback timer and seeks rest on. */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoParserTest {

  // Recordings 10:00-10:01, 10:05-10:06 (window 1) and 12:00-12:02 (window 2), in ms from midnight.
  private static final long H10 = 10 * 3600_000L;
  private static final long H12 = 12 * 3600_000L;

  private CloudVideoParser parser() {
    return new CloudVideoParser(
        Arrays.asList(new VideoSlice(H12, 120_000), new VideoSlice(H10, 60_000), new VideoSlice(H10 + 300_000, 60_000)),
        Arrays.asList(new PlaySlice(H10), new PlaySlice(H12)));
  }

  @Test
  public void deviceTimeMapsToPlayerPositionAndBackWithinItsWindow() {
    CloudVideoParser parser = parser();
    // 30 s into the second recording: the player has played the whole first one (60 s) and 30 s of the second.
    assertEquals(90_000, parser.findPlayPosition(H10 + 330_000).startPlayerTime);
    assertEquals(H10 + 330_000, parser.getDeviceTime(90_000, 1).time);
    // A time in the gap opens at the next recording; the next window starts its player at 0.
    assertEquals(60_000, parser.findPlayPosition(H10 + 120_000).startPlayerTime);
    assertEquals(0, parser.findPlayPositionForSpeed(H12, 1).startPlayerTime);
    assertEquals(H12 + 10_000, parser.getProgressTime(10_000, 1).time);
    // At 8x the stream is four times shorter: 40 s of recording are 10 s of player.
    assertEquals(10_000, parser.getTimeParams(H12 + 40_000, 8).startPlayerTime);
    assertEquals(H12 + 40_000, parser.positionOfPlayerTime(10_000, 8).deviceTime);
    // positionOfDeviceTime only maps: the playing window stays the 12:00 one.
    assertEquals(90_000, parser.positionOfDeviceTime(H10 + 330_000, 1).playerTime);
    assertEquals(H12 + 5_000, parser.getPlayTime(5_000, 1).deviceTime);
    assertEquals(3, parser.getVideoRanges().size());
  }
}
