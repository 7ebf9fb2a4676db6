package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cloudserver.ServerTest;

/** Downloaded clips: failed ones fetched again from the cloud server stand-in, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoDownloadActivityTest extends ServerTest {

    @Before
    public void listen() throws Exception {
        Routes.listen();
    }

    @Test
    public void downloadsRetryOneAtATimeThenPlayAndDelete() {
        CloudRecordManager records = CloudRecordManager.getInstance();
        records.init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        records.addRecord(new CloudRecordInfo(1, "demo", "CAM0002", CloudRecordInfo.FAIL, now - 62_000, now - 2_000, now));
        records.addRecord(new CloudRecordInfo(1, "demo", "CAM0002", CloudRecordInfo.FAIL, now - 122_000, now - 62_000, now));
        CloudVideoDownloadActivity activity = Robolectric.buildActivity(CloudVideoDownloadActivity.class).setup().get();
        assertEquals(2, activity.cloudRecordInfoList.size());

        activity.onItemClick(null, 0);
        activity.onItemClick(null, 1); // a second retry while the first runs is refused
        assertEquals(activity.getString(R.string.dH0), ShadowToast.getTextOfLatestToast());
        CloudRecordInfo row = activity.cloudRecordInfoList.get(0);
        await(() -> row.status == CloudRecordInfo.COMPLETE);
        assertEquals(60 * 1024, new File(row.filePath).length());

        activity.onItemClick(null, 0);
        assertEquals("/app/video_player", Routes.last().getPath());
        assertEquals(row.filePath, Routes.last().getExtras().getString("videoInfo"));

        activity.findViewById(R.id.Ly).performClick();
        activity.onItemClick(null, 0);
        activity.findViewById(R.id.Hy).performClick();
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).requireView()
                .findViewById(R.id.base_dialog_right).performClick();
        assertEquals(1, activity.cloudRecordInfoList.size());
        assertEquals(1, records.getRecords("demo").size());
    }

    @Test
    public void twoLensDownloadsFetchTheSecondLensThroughTheSecondSlot() {
        CloudRecordManager.getInstance().init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        CloudRecordManager.getInstance().addRecord(new CloudRecordInfo(1, "demo", "CAM0002", CloudRecordInfo.FAIL, now - 32_000, now - 2_000, now, 2));
        CloudVideoDownloadBallActivity activity = Robolectric.buildActivity(CloudVideoDownloadBallActivity.class).setup().get();
        activity.onItemClick(null, 0);
        CloudRecordInfo row = activity.cloudRecordInfoList.get(0);
        await(() -> row.status == CloudRecordInfo.COMPLETE);
        assertTrue(row.filePath.endsWith("_2.mp4"));
        assertEquals(30 * 1024, new File(row.filePath).length());
    }
}
