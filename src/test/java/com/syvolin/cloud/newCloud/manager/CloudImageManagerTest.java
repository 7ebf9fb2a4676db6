/*
 * Starts an in-process CloudServer from a copy of the seed file with 25 extra events, points a new
 * HttpEngine at its port, then checks that CloudImageManager returns today's images newest first
 * and serves yesterday's index page by page. Every request goes through await, which idles the
 * Robolectric main looper until the callback answers or ten seconds pass. Expected times are built
 * with Calendar in the local zone, so they line up with the seed's clock strings.
 */
package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.util.CloudImageCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import cloudserver.CloudServer;
import datasource.UserAccount;
import network.HttpEngine;

/** A camera's event images from the server stand-in: a day newest first, the index page by page. */
@RunWith(RobolectricTestRunner.class)
public class CloudImageManagerTest {

    /**
     * One instance serves every load call in the test, so any paging position it keeps carries
     * from one loadImageIndex call to the next.
     */
    private final CloudImageManager manager = new CloudImageManager(null, null);

    /** The seed with 25 more events yesterday on CAM0001 (one every 10 minutes from 01:00). */
    @Before
    public void startServer() throws Exception {
        // The path is relative, so it resolves against the directory the tests run in.
        JsonObject seed = new Gson().fromJson(Files.readString(Paths.get("stubs/cloudserver/seed.json")), JsonObject.class);
        JsonArray days = seed.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonObject("recordings").getAsJsonArray("CAM0001");
        // The second entry of CAM0001's recordings is the day the class comment calls yesterday;
        // the new events are appended to its list.
        JsonArray events = days.get(1).getAsJsonObject().getAsJsonArray("events");
        for (int i = 0; i < 25; i++) {
            JsonObject event = new JsonObject();
            // Hour and minute come from the index: i=0 gives 01:00:00, i=5 gives 01:50:00, i=6
            // gives 02:00:00 and i=24 gives 05:00:00, so the 25 events run every ten minutes from
            // 01:00 to 05:00.
            event.addProperty("start", String.format("%02d:%02d:00", 1 + i / 6, (i % 6) * 10));
            event.addProperty("duration", 10);
            event.addProperty("type", 100);
            events.add(event);
        }
        // The edited seed goes to a temporary file, so the server reads the extra events while the
        // seed file on disk stays as it was.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server choose a free port; the port it returns is the one the engine
        // must use.
        int port = CloudServer.start(0, file);
        // The engine is not kept: only its construction is needed, to aim requests at the local
        // port as the demo account.
        new HttpEngine("http://127.0.0.1:" + port + "/", new UserAccount("demo", ""));
    }

    @After
    public void stopServer() {
        // Stopping after each test lets the next @Before start a server again.
        CloudServer.stop();
    }

    @Test
    public void loadsTodaysImagesNewestFirstAndTheIndexPageByPage() {
        // Midnight is turned from milliseconds to seconds, the unit the load calls take.
        long today = midnight(0) / 1000;
        List<CloudImageInfo> day = await(cb -> manager.loadCloudImages(null, "CAM0001", null, today, cb));
        assertEquals(3, day.size());
        assertEquals(time(0, 18, 21, 5), day.get(0).createTime);
        assertEquals(time(0, 7, 58, 12), day.get(2).createTime);
        assertEquals(101, day.get(0).type);
        assertEquals(3, day.get(0).headerId % 10);

        // yesterday holds 26 images: a first page of 20, then the 6 older ones
        long yesterday = midnight(1) / 1000;
        // false asks for the first page; the following true calls ask for the page after the last
        // one served, and the third call finds nothing left.
        List<CloudImageInfo> first = await(cb -> manager.loadImageIndex(null, "CAM0001", null, yesterday, 1, false, cb));
        assertEquals(CloudImageManager.PAGE_SIZE, first.size());
        assertEquals(time(1, 9, 10, 0), first.get(0).createTime);
        List<CloudImageInfo> second = await(cb -> manager.loadImageIndex(null, "CAM0001", null, yesterday, 1, true, cb));
        assertEquals(6, second.size());
        // The second page continues the descending order: its newest image is older than the first
        // page's oldest.
        assertTrue(second.get(0).createTime < first.get(first.size() - 1).createTime);
        // The oldest image on the last page is the first added event, 01:00:00.
        assertEquals(time(1, 1, 0, 0), second.get(5).createTime);
        assertNotNull(second.get(5).imagePassword);
        assertEquals(0, await(cb -> manager.loadImageIndex(null, "CAM0001", null, yesterday, 1, true, cb)).size());
    }

    private static long midnight(int daysAgo) {
        return time(daysAgo, 0, 0, 0);
    }

    private static long time(int daysAgo, int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private interface Request {
        void run(CloudImageCallback<List<CloudImageInfo>> callback);
    }

    private static List<CloudImageInfo> await(Request request) {
        // An Object slot holds either the list or the string "failed", so a failure and a missing
        // answer can be told apart.
        Object[] answer = new Object[1];
        request.run(new CloudImageCallback<List<CloudImageInfo>>() {
            @Override
            public void onSuccess(List<CloudImageInfo> result) {
                answer[0] = result;
            }

            @Override
            public void onFailure() {
                answer[0] = "failed";
            }
        });
        // Ten seconds is the most the loop waits for an answer.
        long end = System.currentTimeMillis() + 10_000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs anything posted to the main thread, which lets a
            // callback delivered there fire.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Both a "failed" answer and a timeout leave no List in the slot; the message shows which
        // happened.
        assertTrue("no answer: " + answer[0], answer[0] instanceof List);
        @SuppressWarnings("unchecked")
        List<CloudImageInfo> list = (List<CloudImageInfo>) answer[0];
        return list;
    }
}
