package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvolin.base.view.StickyGridHeadersGridView;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.base.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cloudserver.ServerTest;

/** The thumbnail index of CAM0001 over the two days the playback screen passes; a tap answers its time. */
@RunWith(RobolectricTestRunner.class)
public class CloudImageIndexActivityTest extends ServerTest {

    @Test
    public void listsBothDaysNewestFirstAndAnswersTheTappedImagesTime() {
        long today = DateUtil.getDayStartMillis(System.currentTimeMillis()) / 1000;
        ArrayList<CloudVideoDay> days = new ArrayList<>();
        for (long day : new long[]{today - 86400, today}) {
            CloudVideoDay d = new CloudVideoDay();
            d.timeStamp = day;
            days.add(d);
        }
        Intent intent = new Intent().putExtra("uid", "CAM0001").putParcelableArrayListExtra("CURRENT_DATE", days)
                .putExtra("cloudImageIndexVideoTimeStamp", today + "");
        CloudImageIndexActivity activity = Robolectric.buildActivity(CloudImageIndexActivity.class, intent).setup().get();
        await(() -> activity.cloudImageInfoList.size() == 4); // three events today, one yesterday
        assertTrue(activity.cloudImageInfoList.get(0).createTime > activity.cloudImageInfoList.get(3).createTime);
        assertEquals(View.VISIBLE, activity.binding.cloudImageGridView.getVisibility());

        StickyGridHeadersGridView grid = activity.binding.cloudImageGridView;
        int cell = 0;
        while (grid.getItemPosition(cell) != 1) {
            cell++;
        }
        grid.performItemClick(null, cell, cell);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.cloudImageInfoList.get(1).createTime,
                shadowOf(activity).getResultIntent().getLongExtra("CLOUD_SEEK_TIME", 0));
    }
}
