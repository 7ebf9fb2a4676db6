package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.uber.autodispose.ScopeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import cloudserver.ServerTest;

/** A recorded clip fetched from the cloud server stand-in into a file, and one the plan does not keep. */
@RunWith(RobolectricTestRunner.class)
public class CloudDownloadManagerTest extends ServerTest {

    @Test
    public void downloadsAKeptClipWithProgressAndRefusesAnExpiredPlansClip() throws Exception {
        CloudRecordManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The server's today is the day it starts: the last two minutes lie in it, also just after midnight.
        long sinceMidnight = System.currentTimeMillis()
                - LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Thread.sleep(Math.max(0, 125_000 - sinceMidnight));
        restartServer(SEED);
        long now = System.currentTimeMillis();
        // CAM0002 records all day today under the plan in service: the last two minutes are 120 seconds.
        Events kept = download(new CloudRecordInfo(1, "demo", "CAM0002", 1, now - 122_000, now - 2_000, now));
        assertEquals("complete", kept.end);
        File file = new File(kept.filePath);
        assertEquals(120 * 1024, file.length());
        assertTrue(kept.progress.contains(100));
        assertTrue(kept.progress.size() > 2);
        assertEquals(0, kept.record.status);

        // CAM0003's plan has expired: the server answers 404 and no file is left.
        Events refused = download(new CloudRecordInfo(1, "demo", "CAM0003", 1, now - 122_000, now - 2_000, now));
        assertEquals("error " + CloudDownloadManager.ERROR_NO_VIDEO, refused.end);
        assertEquals(2, refused.record.status);
    }

    private static Events download(CloudRecordInfo record) throws InterruptedException {
        Events events = new Events(record);
        CloudDownloadManager manager = CloudDownloadManager.getInstance();
        manager.addListener(events);
        manager.startDefaultDownload(record, ScopeProvider.UNBOUND);
        for (int i = 0; i < 500 && events.end == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        manager.removeListener(events);
        return events;
    }

    private static final class Events implements CloudDownloadManager.DownloadCallback {
        final CloudRecordInfo record;
        final List<Integer> progress = new ArrayList<>();
        String filePath;
        String end;

        Events(CloudRecordInfo record) {
            this.record = record;
        }

        @Override
        public void onProgress(int percent) {
            progress.add(percent);
        }

        @Override
        public void onFileResult(String path, String name) {
            filePath = path;
        }

        @Override
        public void onComplete() {
            end = "complete";
        }

        @Override
        public void onError(int errorCode) {
            end = "error " + errorCode;
        }
    }
}
