/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (Bilibili ijkplayer, not served by any
 * registry). A plain player without decoding: prepareAsync reads the HLS playlist at the data source (local file
 * or http) and takes its duration from the #EXTINF entries; once started, the position advances with the clock
 * (SystemClock.uptimeMillis) at the set speed. Prepared, buffering (around seeks), rendering start, completion
 * and errors reach the listeners on the thread that created the player. No frames are produced.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_END = 9;

    private final Handler handler;
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private Surface surface;
    private int state = STATE_IDLE;
    private boolean startRequested;
    private boolean rendered;
    private long durationMs;
    private long basePositionMs;
    private long baseClockMs;
    private float speed = 1f;
    private float volume = 1f;
    private long tcpSpeed;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            basePositionMs = durationMs;
            state = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Options are only stored here, and onLoaded reads just the player category's
     * start-on-prepared. ijkplayer instead hands every option to its native FFmpeg-based core.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = STATE_INITIALIZED;
    }

    /**
     * The surface is only kept and nothing is ever drawn on it, unlike ijkplayer, which renders
     * decoded video into it.
     */
    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Only an HLS playlist prepares here. Any other source ends in onError with
     * MEDIA_ERROR_UNSUPPORTED as extra, unlike ijkplayer, which opens any format its FFmpeg build
     * reads.
     */
    @Override
    public void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        final String path = dataSource;
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                long begin = SystemClock.elapsedRealtime();
                long duration = -1;
                long[] bytes = new long[1];
                int extra = MEDIA_ERROR_IO;
                try {
                    duration = playlistDuration(path, bytes, 0);
                } catch (UnsupportedOperationException e) {
                    extra = MEDIA_ERROR_UNSUPPORTED;
                } catch (IOException | RuntimeException e) {
                    extra = MEDIA_ERROR_IO;
                }
                long took = Math.max(1, SystemClock.elapsedRealtime() - begin);
                final long loaded = duration;
                final long rate = bytes[0] * 1000 / took;
                final int error = extra;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(loaded, rate, error);
                    }
                });
            }
        }, "IjkMediaPlayer-prepare");
        loader.setDaemon(true);
        loader.start();
    }

    private void onLoaded(long duration, long rate, int error) {
        if (state != STATE_PREPARING) {
            return; // released or stopped meanwhile
        }
        tcpSpeed = rate;
        if (duration < 0) {
            state = STATE_ERROR;
            boolean handled = onErrorListener != null && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, error);
            if (!handled && onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
            return;
        }
        durationMs = duration;
        basePositionMs = Math.min(basePositionMs, durationMs);
        state = STATE_PREPARED;
        // Sent once, as 100, when preparing ends, whereas ijkplayer reports buffering progress
        // repeatedly as the stream loads.
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        Object startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
        boolean autoStart = startOnPrepared == null || !Long.valueOf(0L).equals(startOnPrepared);
        if (state == STATE_PREPARED && (autoStart || startRequested)) {
            start();
        }
    }

    @Override
    public void start() {
        switch (state) {
            case STATE_PREPARING:
                startRequested = true;
                return;
            case STATE_COMPLETED:
                basePositionMs = 0;
                // fall through
            case STATE_PREPARED:
            case STATE_PAUSED:
                break;
            case STATE_STARTED:
                return;
            default:
                throw new IllegalStateException("start in state " + state);
        }
        state = STATE_STARTED;
        baseClockMs = SystemClock.uptimeMillis();
        scheduleCompletion();
        // Posted on the first start although no frame or sound is rendered. ijkplayer sends these
        // only once the first video frame and audio are actually rendered.
        if (!rendered) {
            rendered = true;
            postInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            postInfo(MEDIA_INFO_AUDIO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        if (state == STATE_PREPARING) {
            startRequested = false;
            return;
        }
        if (state != STATE_STARTED) {
            return;
        }
        basePositionMs = getCurrentPosition();
        state = STATE_PAUSED;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        if (state == STATE_END) {
            return;
        }
        basePositionMs = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        state = STATE_STOPPED;
        startRequested = false;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    /** A seek reads the stream again: buffering start, the new position, buffering end, seek complete. */
    @Override
    public void seekTo(long msec) {
        if (state == STATE_IDLE || state == STATE_ERROR || state == STATE_END) {
            throw new IllegalStateException("seekTo in state " + state);
        }
        long target = Math.max(0, msec);
        if (state == STATE_PREPARING || state == STATE_INITIALIZED || state == STATE_STOPPED) {
            basePositionMs = target;
            return;
        }
        target = Math.min(target, durationMs);
        basePositionMs = target;
        baseClockMs = SystemClock.uptimeMillis();
        if (state == STATE_COMPLETED && target < durationMs) {
            state = STATE_PAUSED;
        }
        postInfo(MEDIA_INFO_BUFFERING_START, 0);
        postInfo(MEDIA_INFO_BUFFERING_END, 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
        if (state == STATE_STARTED) {
            scheduleCompletion();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (state != STATE_STARTED) {
            return basePositionMs;
        }
        long advanced = (long) ((SystemClock.uptimeMillis() - baseClockMs) * speed);
        return Math.min(durationMs, basePositionMs + advanced);
    }

    @Override
    public long getDuration() {
        return state == STATE_PREPARING || state == STATE_IDLE || state == STATE_INITIALIZED ? 0 : durationMs;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    /** Playback rate: the position advances speed milliseconds per millisecond of the clock. */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == STATE_STARTED) {
            basePositionMs = getCurrentPosition();
            baseClockMs = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (state == STATE_STARTED) {
            scheduleCompletion();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // The volume is only kept and changes nothing, unlike ijkplayer, which applies the left
        // and right levels to its audio output.
        volume = Math.max(leftVolume, rightVolume);
    }

    /** Bytes per second of the last read of the stream. */
    public long getTcpSpeed() {
        // Here the rate is the playlist text read in prepareAsync, counted in characters, divided
        // by the milliseconds it took (at least 1). ijkplayer instead reports the network speed of
        // the media it is playing.
        return tcpSpeed;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long remaining = (long) Math.ceil((durationMs - getCurrentPosition()) / speed);
        handler.postDelayed(completion, Math.max(0, remaining));
    }

    private void postInfo(final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(IjkMediaPlayer.this, what, extra);
                }
            }
        });
    }

    /**
     * Duration in ms of the HLS playlist at path: the sum of its #EXTINF entries; a master playlist is followed
     * to its first variant. Anything that is not a playlist is unsupported.
     */
    private static long playlistDuration(String path, long[] bytes, int depth) throws IOException {
        String text = read(path, bytes);
        if (!text.startsWith("#EXTM3U")) {
            throw new UnsupportedOperationException("not an HLS playlist: " + path);
        }
        double seconds = 0;
        boolean variantNext = false;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                if (depth > 3) {
                    throw new IOException("playlist nesting too deep");
                }
                return playlistDuration(resolve(path, line), bytes, depth + 1);
            }
        }
        return Math.round(seconds * 1000);
    }

    private static String resolve(String base, String ref) {
        if (base.contains("://")) {
            return URI.create(base).resolve(ref).toString();
        }
        File parent = new File(base).getParentFile();
        return new File(parent, ref).getPath();
    }

    private static String read(String path, long[] bytes) throws IOException {
        InputStream in;
        if (path.contains("://")) {
            URLConnection connection = new URL(path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + path);
                }
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(path);
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, n);
                bytes[0] += n;
            }
        }
        return sb.toString();
    }
}
