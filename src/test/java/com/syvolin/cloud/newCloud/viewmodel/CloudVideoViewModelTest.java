/*
 * Drives CloudVideoViewModel through a day of CAM0001: first the days that hold video, then the
 * day's events and parser, then the playlist URL of the newest event's window, which a
 * CloudVideoView prepares and plays. Each step posts to LiveData that the test polls with await,
 * and later steps reuse values read in earlier ones, so the calls must run in this order.
 */
package com.syvolin.cloud.newCloud.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;
import seekbar.SeekBarEvent;

/** Playing a day: the days with video, the day's events from the server stand-in, and the player preparing a window's playlist. */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoViewModelTest extends ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void playsTheDaysNewestEventWindow() {
        CloudManager manager = CloudManager.getInstance();
        ActivityInjector.getComponent(); // the app's cloud component joins CloudManager to this server
        // Local midnight in epoch seconds, the unit the model's calls take.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        CloudVideoViewModel model = new CloudVideoViewModel();

        // Asks for the days with video from 30 days back to the end of today.
        model.getCloudVideoDates("CAM0001", today - 30 * 86400L, today + 86400);
        // Both LiveData are awaited, so the state and the days are posted before either is read.
        await(() -> model.getQuickViewInfoData().getValue() != null && model.getCloudStateData().getValue() != null);
        QuickViewInfo days = model.getQuickViewInfoData().getValue();
        // Two days hold video, and the second is today.
        assertEquals(2, days.getStats().get(0).getDays().size());
        assertEquals(today, days.getStats().get(0).getDays().get(1).getTs());

        // The 30 passed here comes back in the posted map as date_index.
        model.getCloudVideoInfo(1, "CAM0001", 30, today, today + 86400, false, null, false, false);
        await(() -> model.getCloudVideoInfoData().getValue() != null);
        Map<String, Object> day = model.getCloudVideoInfoData().getValue();
        assertEquals(30, day.get("date_index"));
        List<SeekBarEvent> events = (List<SeekBarEvent>) day.get("events");
        assertEquals(3, events.size());
        // The newest event, at 18:21:05 today in milliseconds, is the last of the three, so the
        // events run oldest first.
        assertEquals((today + 18 * 3600 + 21 * 60 + 5) * 1000L, events.get(2).getTime());
        CloudVideoParser parser = (CloudVideoParser) day.get("parser");
        assertEquals(3, parser.getPlaySlices().size());

        // the newest event's window: from the last play slice to the day's end
        long window = parser.getPlaySlices().get(2).startTime / 1000;
        // The window's start and true make the model post a new map, this time with a url.
        model.getCloudVideoInfo(1, "CAM0001", 30, window, today + 86400, true, null, false, false);
        // Waits until the posted map differs from the first one, which relies on Map equality.
        await(() -> !day.equals(model.getCloudVideoInfoData().getValue()));
        String url = (String) model.getCloudVideoInfoData().getValue().get("url");
        assertNotNull(url);

        CloudVideoView player = new CloudVideoView(RuntimeEnvironment.getApplication());
        player.setVideoPath(url);
        player.start();
        await(() -> player.getDuration() > 0);
        // The window's playlist lasts 60 seconds.
        assertEquals(60_000, player.getDuration());
        assertTrue(player.isPlaying());
    }
}
