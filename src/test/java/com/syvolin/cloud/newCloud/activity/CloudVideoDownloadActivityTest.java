/*
 * Tests the downloaded-clip pages with records put straight into CloudRecordManager. Tapping a
 * failed row retries it. A TestScheduler holds the first retry's IO work, so the test can check
 * that a second retry is refused while the first is running. Completed files are checked by their
 * size on disk, opened through the router, and deleted in edit mode after a confirm dialog. The
 * second test retries a record carrying a trailing 2 on the Ball page and expects the file
 * suffixed _2.
 */
package com.syvolin.cloud.newCloud.activity;

import static com.syvolin.cloud.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import cloudserver.ServerTest;

/** Downloaded clips: failed ones fetched again from the cloud server stand-in, played and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudVideoDownloadActivityTest extends ServerTest {

    @Before
    public void listen() throws Exception {
        // Routes.listen runs before each test, so Routes.last() reports the player route.
        Routes.listen();
    }

    @Test
    public void downloadsRetryOneAtATimeThenPlayAndDelete() throws Exception {
        CloudRecordManager records = CloudRecordManager.getInstance();
        // The manager is initialised with the application context before any record is added. Both
        // records belong to user "demo", which getRecords reads at the end.
        records.init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        records.addRecord(new CloudRecordInfo(1, "demo", "CAM0002", CloudRecordInfo.FAIL, now - 62_000, now - 2_000, now));
        records.addRecord(new CloudRecordInfo(1, "demo", "CAM0002", CloudRecordInfo.FAIL, now - 122_000, now - 62_000, now));
        CloudVideoDownloadActivity activity = Robolectric.buildActivity(CloudVideoDownloadActivity.class).setup().get();
        // Both failed records appear on the screen.
        assertEquals(2, activity.cloudRecordInfoList.size());

        Screens.shot("downloads-failed");
        TestScheduler held = new TestScheduler(); // the first clip stays on its way while the second row is tapped
        // Every Schedulers.io() call made after this point goes to held, so the first retry's work
        // waits in the queue instead of running.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        Screens.tap(row(activity.findViewById(R.id.Pn), 0));
        Screens.tap(row(activity.findViewById(R.id.Pn), 1)); // a second retry while the first runs is refused
        assertEquals(activity.getString(R.string.dH0), ShadowToast.getTextOfLatestToast());
        // The handler is reset before triggerActions, so any work scheduled from here on runs on
        // the real IO scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        held.triggerActions();
        // row holds the record object itself, so the await below sees the status change made on
        // it.
        CloudRecordInfo row = activity.cloudRecordInfoList.get(0);
        await(() -> row.status == CloudRecordInfo.COMPLETE);
        // 60 * 1024 is 61,440 bytes.
        assertEquals(60 * 1024, new File(row.filePath).length());

        Screens.shot("downloads");
        Screens.tap(row(activity.findViewById(R.id.Pn), 0));
        assertEquals("/app/video_player", Routes.last().getPath());
        // The player receives the clip's file path in the "videoInfo" extra.
        assertEquals(row.filePath, Routes.last().getExtras().getString("videoInfo"));

        // select all, leave and come back: select all again selects every clip
        for (int round = 0; round < 2; round++) {
            // The round runs twice so that state left over from the first pass would show up in
            // the second pass's assertions.
            Screens.tap(activity.findViewById(R.id.Ly));
            Screens.tap(activity.findViewById(R.id.Jy));
            assertTrue(activity.findViewById(R.id.Hy).isEnabled());
            assertEquals(activity.getString(R.string.NT), ((TextView) activity.findViewById(R.id.Jy)).getText().toString());
            Screens.tap(activity.findViewById(R.id.Iy));
        }
        Screens.tap(activity.findViewById(R.id.Ly));
        // After re-entering edit mode, the select-all view shows KT, not the NT it showed after
        // selecting all.
        assertEquals(activity.getString(R.string.KT), ((TextView) activity.findViewById(R.id.Jy)).getText().toString());
        Screens.tap(row(activity.findViewById(R.id.Pn), 0));
        Screens.shot("downloads-edit");
        Screens.tap(activity.findViewById(R.id.Hy));
        // The confirm dialog is the only fragment on this page, so get(0) below is that dialog.
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Screens.tap(((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).requireDialog()
                .findViewById(R.id.base_dialog_right));
        assertEquals(1, activity.cloudRecordInfoList.size());
        // The deletion reaches both the screen's list and the manager's stored records.
        assertEquals(1, records.getRecords("demo").size());
    }

    @Test
    public void twoLensDownloadsFetchTheSecondLensThroughTheSecondSlot() throws Exception {
        CloudRecordManager.getInstance().init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        CloudRecordManager.getInstance().addRecord(new CloudRecordInfo(1, "demo", "CAM0002", CloudRecordInfo.FAIL, now - 32_000, now - 2_000, now, 2));
        CloudVideoDownloadBallActivity activity = Robolectric.buildActivity(CloudVideoDownloadBallActivity.class).setup().get();
        // No scheduler is held here, so the retry runs as soon as the row is tapped.
        Screens.tap(row(activity.findViewById(R.id.Pn), 0));
        CloudRecordInfo row = activity.cloudRecordInfoList.get(0);
        await(() -> row.status == CloudRecordInfo.COMPLETE);
        Screens.shot("downloads-two-lens");
        assertTrue(row.filePath.endsWith("_2.mp4"));
        // 30 * 1024 is 30,720 bytes.
        assertEquals(30 * 1024, new File(row.filePath).length());
    }
}
