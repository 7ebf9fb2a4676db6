package seekbar;

/** An event on the playback timeline: a recorded alert from startTime to endTime (device time, ms). */
public class SeekBarEvent {

  private final long startTime;
  private final long endTime;

  public SeekBarEvent(long startTime, long endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  /** The moment of the event: its start. */
  public long getTime() {
    return startTime;
  }
}
