package datasource;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;

/**
 * The app's usage statistics. The analytics service that collects them belongs to the host app
 * and is not rebuilt here: an event that is sent is written to the log.
 */
public class YiStatistic {

  public Event create(Context context) {
    return new Event();
  }

  /** One event being built: its name, its parameters, and how it is to be delivered. */
  public static class Event {

    private String name;
    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean realtime;

    public Event event(String name) {
      this.name = name;
      return this;
    }

    public Event setEvent(String name) {
      return event(name);
    }

    public Event with(String key, String value) {
      params.put(key, value);
      return this;
    }

    public Event setCache(boolean cache) {
      return setRealtime(!cache);
    }

    public Event setRealtime(boolean realtime) {
      this.realtime = realtime;
      return this;
    }

    public Event setFlag(boolean realtime) {
      return setRealtime(realtime);
    }

    public void send() {
      Logger.info("YiStatistic", name + " " + params + (realtime ? " (realtime)" : ""));
    }

    public void report() {
      send();
    }

    public void commit() {
      send();
    }
  }
}
