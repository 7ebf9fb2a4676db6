package com.syvolin.cloud.newCloud.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One day of a camera's cloud recordings as the player sees them. The recordings are video slices (device time
 * in ms and their length); the day is fetched in play slices, request windows that each start at a play slice's
 * start and run to the next one's. The player of a window plays its video slices back to back, so the player
 * position (ms) skips the gaps between recordings. At the fast speeds (4x and up) the stream is four times
 * shorter than the recording; at 1x and 2x it has the recording's length.
 * <p>
 * Device time to player position (findPlayPosition, findPlayPositionForSpeed, getTimeParams) is the position
 * that is opened next: it also makes that time's window the playing one. Player position to device time
 * (getDeviceTime, getProgressTime, getPlayTime, parseProgress, getPlaySlice, positionOfPlayerTime) reads the
 * position in the playing window. positionOfDeviceTime only maps.
 */
public class CloudVideoParser {

  /** A recording: from startTime (device ms) for duration ms. */
  public static class VideoSlice {
    public long startTime;
    public long duration;

    public VideoSlice(long startTime, long duration) {
      this.startTime = startTime;
      this.duration = duration;
    }
  }

  /** A request window: it starts at startTime (device ms) and runs to the next window's start. */
  public static class PlaySlice {
    public long startTime;

    public PlaySlice(long startTime) {
      this.startTime = startTime;
    }
  }

  /** A stretch of continuous video: recordings that touch are joined. */
  public static class VideoRange {
    public long start;
    public long end;

    public VideoRange(long start, long end) {
      this.start = start;
      this.end = end;
    }
  }

  /**
   * A device time with its player position. The callers read the device time as deviceTime, time, progress or
   * endTime, and the player position as playerTime or startPlayerTime.
   */
  public static class PlayPosition {
    public final long deviceTime;
    public final long time;
    public final long progress;
    public final long endTime;
    public final int playerTime;
    public final int startPlayerTime;

    PlayPosition(long deviceTime, int playerTime) {
      this.deviceTime = deviceTime;
      this.time = deviceTime;
      this.progress = deviceTime;
      this.endTime = deviceTime;
      this.playerTime = playerTime;
      this.startPlayerTime = playerTime;
    }
  }

  /** The position to open for a device time. */
  public static class TimeParams extends PlayPosition {
    TimeParams(long deviceTime, int playerTime) {
      super(deviceTime, playerTime);
    }
  }

  private final CopyOnWriteArrayList<VideoSlice> slices = new CopyOnWriteArrayList<>();
  private final CopyOnWriteArrayList<PlaySlice> playSlices = new CopyOnWriteArrayList<>();
  /** Start of the playing window; Long.MIN_VALUE for the stretch before the first play slice. */
  private long windowStart = Long.MIN_VALUE;

  public CloudVideoParser(List<VideoSlice> videoSlices, List<PlaySlice> requestWindows) {
    List<VideoSlice> sortedSlices = new ArrayList<>(videoSlices);
    Collections.sort(sortedSlices, (a, b) -> Long.compare(a.startTime, b.startTime));
    slices.addAll(sortedSlices);
    List<PlaySlice> sortedWindows = new ArrayList<>(requestWindows);
    Collections.sort(sortedWindows, (a, b) -> Long.compare(a.startTime, b.startTime));
    playSlices.addAll(sortedWindows);
  }

  public CopyOnWriteArrayList<VideoSlice> getVideoSlices() {
    return slices;
  }

  public CopyOnWriteArrayList<VideoSlice> getSlices() {
    return slices;
  }

  public CopyOnWriteArrayList<PlaySlice> getPlaySlices() {
    return playSlices;
  }

  public List<VideoRange> getVideoRanges() {
    List<VideoRange> ranges = new ArrayList<>();
    for (VideoSlice slice : slices) {
      long end = slice.startTime + slice.duration;
      VideoRange last = ranges.isEmpty() ? null : ranges.get(ranges.size() - 1);
      if (last != null && slice.startTime <= last.end) {
        last.end = Math.max(last.end, end);
      } else {
        ranges.add(new VideoRange(slice.startTime, end));
      }
    }
    return ranges;
  }

  /** How many times shorter than the recording the stream of this speed is. */
  static int streamFactor(int speed) {
    return speed >= 4 ? 4 : 1;
  }

  private long windowOf(long deviceTime) {
    long start = Long.MIN_VALUE;
    for (PlaySlice window : playSlices) {
      if (window.startTime > deviceTime) {
        break;
      }
      start = window.startTime;
    }
    return start;
  }

  private long windowEnd(long start) {
    for (PlaySlice window : playSlices) {
      if (window.startTime > start) {
        return window.startTime;
      }
    }
    return Long.MAX_VALUE;
  }

  /** Player position of deviceTime in the window starting at start; a time in a gap maps to the next recording. */
  private int toPlayer(long start, long deviceTime, int speed) {
    long end = windowEnd(start);
    int factor = streamFactor(speed);
    long played = 0;
    for (VideoSlice slice : slices) {
      if (slice.startTime < start || slice.startTime >= end) {
        continue;
      }
      if (deviceTime <= slice.startTime) {
        break;
      }
      played += Math.min(deviceTime - slice.startTime, slice.duration) / factor;
    }
    return (int) played;
  }

  /** Device time at player position playerTime of the window starting at start. */
  private long toDevice(long start, int playerTime, int speed) {
    long end = windowEnd(start);
    int factor = streamFactor(speed);
    long left = Math.max(0, playerTime);
    VideoSlice lastSlice = null;
    for (VideoSlice slice : slices) {
      if (slice.startTime < start || slice.startTime >= end) {
        continue;
      }
      long length = slice.duration / factor;
      if (left < length) {
        return slice.startTime + left * factor;
      }
      left -= length;
      lastSlice = slice;
    }
    if (lastSlice != null) {
      return lastSlice.startTime + lastSlice.duration;
    }
    return start == Long.MIN_VALUE ? 0 : start;
  }

  private TimeParams open(long deviceTime, int speed) {
    windowStart = windowOf(deviceTime);
    return new TimeParams(deviceTime, toPlayer(windowStart, deviceTime, speed));
  }

  public TimeParams findPlayPosition(long deviceTime) {
    return open(deviceTime, 1);
  }

  public TimeParams findPlayPositionForSpeed(long deviceTime, int speed) {
    return open(deviceTime, speed);
  }

  public TimeParams getTimeParams(long deviceTime, int speed) {
    return open(deviceTime, speed);
  }

  public PlayPosition positionOfDeviceTime(long deviceTime, int speed) {
    return new PlayPosition(deviceTime, toPlayer(windowOf(deviceTime), deviceTime, speed));
  }

  public PlayPosition positionOfPlayerTime(int playerTime, int speed) {
    return new PlayPosition(toDevice(windowStart, playerTime, speed), playerTime);
  }

  public PlayPosition getPlayTime(int playerTime, int speed) {
    return positionOfPlayerTime(playerTime, speed);
  }

  public PlayPosition getDeviceTime(int playerTime, int speed) {
    return positionOfPlayerTime(playerTime, speed);
  }

  public PlayPosition getProgressTime(int playerTime, int speed) {
    return positionOfPlayerTime(playerTime, speed);
  }

  public PlayPosition parseProgress(int playerTime, int speed) {
    return positionOfPlayerTime(playerTime, speed);
  }

  public PlayPosition getPlaySlice(int playerTime, int speed) {
    return positionOfPlayerTime(playerTime, speed);
  }
}
