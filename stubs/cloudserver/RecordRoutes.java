package cloudserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cloudserver.CloudServer.Call;
import cloudserver.CloudServer.Fail;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Device;
import cloudserver.CloudState.Event;
import cloudserver.CloudState.Order;
import cloudserver.CloudState.RecordDay;

/**
 * Stands in for the cloud server's recordings endpoints of CloudApi: the days that hold video, a
 * stretch's recordings with their events and play windows, the HLS playlist the player opens, and
 * deleting a stretch. Only the days the device's plan in service keeps are served. Times in the
 * query are seconds, times in answers milliseconds except the days' (seconds); a seed recording
 * starts at its clock time on its day in the server's time zone.
 */
final class RecordRoutes {

    static final String HLS = "application/vnd.apple.mpegurl";

    private RecordRoutes() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;
        server.route("GET", "/cloud/v1/devices/{uid}/recordings/days", call -> days(state, call));
        server.route("GET", "/cloud/v1/devices/{uid}/recordings", call -> recordings(state, call));
        server.route("DELETE", "/cloud/v1/devices/{uid}/recordings", call -> delete(state, call));
        server.textRoute("GET", "/cloud/v1/devices/{uid}/recordings/playlist.m3u8", HLS, call -> playlist(state, call));
    }

    /** One stored recording: device time in ms and its event type. */
    private static final class Clip {
        final long start;
        final long end;
        final int type;

        Clip(long start, long end, int type) {
            this.start = start;
            this.end = end;
            this.type = type;
        }
    }

    private static long dayStart(CloudState state, int daysAgo) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = Instant.ofEpochMilli(state.startedAt).atZone(zone).toLocalDate().minusDays(daysAgo);
        return day.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static long clipStart(long dayStart, Event event) {
        return dayStart + LocalTime.parse(event.start).toSecondOfDay() * 1000L;
    }

    /** The days of the device's recordings its plan in service keeps; the device without one has none to play. */
    private static List<RecordDay> keptDays(CloudState state, Call call) {
        Device d = CloudState.device(call.account, call.path.group(1));
        if (d == null) {
            throw new Fail(CloudServer.NOT_FOUND, "no device " + call.path.group(1));
        }
        long now = CloudRoutes.now();
        Order order = CloudState.covering(call.account, d.uid, false, now);
        if (order == null || !order.inService(now)) {
            throw new Fail(CloudRoutes.NO_CLOUD_SERVICE, "device " + d.uid + " has no cloud service");
        }
        List<RecordDay> kept = new ArrayList<>();
        for (RecordDay day : call.account.recordings.getOrDefault(d.uid, new ArrayList<>())) {
            if (day.daysAgo < order.maxVideoActiveDays) {
                kept.add(day);
            }
        }
        return kept;
    }

    /** The kept recordings overlapping [start, end) (query seconds), by start time. */
    private static List<Clip> clips(CloudState state, Call call) {
        long from = Long.parseLong(call.param("start")) * 1000L;
        long to = Long.parseLong(call.param("end")) * 1000L;
        List<Clip> clips = new ArrayList<>();
        for (RecordDay day : keptDays(state, call)) {
            long dayStart = dayStart(state, day.daysAgo);
            for (Event event : day.events) {
                long start = clipStart(dayStart, event);
                long end = start + event.duration * 1000L;
                if (start < to && end > from) {
                    clips.add(new Clip(start, end, event.type));
                }
            }
        }
        clips.sort((a, b) -> Long.compare(a.start, b.start));
        return clips;
    }

    /** The days in [start, end) holding video: {code, stats: [{uid, days: [{ts, start, end, duration, cnt}]}]}. */
    private static Map<String, Object> days(CloudState state, Call call) {
        long from = Long.parseLong(call.param("start"));
        long to = Long.parseLong(call.param("end"));
        List<Map<String, Object>> days = new ArrayList<>();
        for (RecordDay day : keptDays(state, call)) {
            long dayStart = dayStart(state, day.daysAgo);
            long first = Long.MAX_VALUE;
            long last = Long.MIN_VALUE;
            long seconds = 0;
            for (Event event : day.events) {
                long start = clipStart(dayStart, event);
                first = Math.min(first, start);
                last = Math.max(last, start + event.duration * 1000L);
                seconds += event.duration;
            }
            if (day.events.isEmpty() || dayStart / 1000 < from || dayStart / 1000 >= to) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ts", dayStart / 1000);
            m.put("start", first / 1000);
            m.put("end", last / 1000);
            m.put("duration", seconds);
            m.put("cnt", day.events.size());
            days.add(m);
        }
        days.sort((a, b) -> Long.compare((Long) a.get("ts"), (Long) b.get("ts")));
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("uid", call.path.group(1));
        stat.put("days", days);
        List<Object> stats = new ArrayList<>();
        stats.add(stat);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("stats", stats);
        return m;
    }

    /**
     * The recordings of [start, end): slices {startTime, duration}, events {startTime, endTime, type}
     * and the play windows (one per stretch of touching recordings, by its start).
     */
    private static Map<String, Object> recordings(CloudState state, Call call) {
        List<Map<String, Object>> slices = new ArrayList<>();
        List<Map<String, Object>> events = new ArrayList<>();
        List<Long> windows = new ArrayList<>();
        long stretchEnd = Long.MIN_VALUE;
        for (Clip clip : clips(state, call)) {
            Map<String, Object> slice = new LinkedHashMap<>();
            slice.put("startTime", clip.start);
            slice.put("duration", clip.end - clip.start);
            slices.add(slice);
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("startTime", clip.start);
            event.put("endTime", clip.end);
            event.put("type", clip.type);
            events.add(event);
            if (clip.start > stretchEnd) {
                windows.add(clip.start);
            }
            stretchEnd = Math.max(stretchEnd, clip.end);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("slices", slices);
        m.put("events", events);
        m.put("windows", windows);
        return m;
    }

    /**
     * The HLS playlist of [start, end) at a speed: one segment per recording; streams of speed 4 and
     * up are four times shorter than the recording.
     */
    private static String playlist(CloudState state, Call call) {
        int speed = Integer.parseInt(call.param("speed", "1"));
        int factor = speed >= 4 ? 4 : 1;
        List<Clip> clips = clips(state, call);
        long longest = 1;
        for (Clip clip : clips) {
            longest = Math.max(longest, (clip.end - clip.start) / factor);
        }
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        sb.append("#EXT-X-TARGETDURATION:").append((longest + 999) / 1000).append('\n');
        sb.append("#EXT-X-MEDIA-SEQUENCE:0\n");
        for (Clip clip : clips) {
            sb.append(String.format(java.util.Locale.US, "#EXTINF:%.3f,\n", (clip.end - clip.start) / factor / 1000.0));
            sb.append("segment/").append(clip.start).append(".ts?speed=").append(speed).append('\n');
        }
        sb.append("#EXT-X-ENDLIST\n");
        return sb.toString();
    }

    /** Drops the recordings starting in [start, end) (query seconds); answers the device's uid. */
    private static String delete(CloudState state, Call call) {
        long from = Long.parseLong(call.param("start")) * 1000L;
        long to = Long.parseLong(call.param("end")) * 1000L;
        for (RecordDay day : keptDays(state, call)) {
            long dayStart = dayStart(state, day.daysAgo);
            for (Iterator<Event> it = day.events.iterator(); it.hasNext(); ) {
                long start = clipStart(dayStart, it.next());
                if (start >= from && start < to) {
                    it.remove();
                }
            }
        }
        return call.path.group(1);
    }
}
