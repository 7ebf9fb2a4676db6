/*
 * Opens CloudImageIndexActivity for CAM0001 with today and yesterday as its day list and checks
 * the thumbnail grid it builds from the server's events. It then uses the calendar popup to switch
 * to yesterday and back. It taps the grid cell of the second image and expects that image's create
 * time returned as the seek time. day and text find calendar cells by their visible text, going
 * back one month when yesterday falls in the previous month.
 */
package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.base.view.StickyGridHeadersGridView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.base.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import cloudserver.ServerTest;

/** The thumbnail index of CAM0001 over the two days the playback screen passes; a tap answers its time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudImageIndexActivityTest extends ServerTest {

    @Test
    public void listsBothDaysNewestFirstPicksADayAndAnswersTheTappedImagesTime() throws Exception {
        // Day starts are in seconds: the day start in milliseconds divided by 1000, matching the
        // timeStamp each CloudVideoDay carries.
        long today = DateUtil.getDayStartMillis(System.currentTimeMillis()) / 1000;
        ArrayList<CloudVideoDay> days = new ArrayList<>();
        // Yesterday is exactly 86400 s before today's start, so the list holds two consecutive day
        // starts, the older first.
        for (long day : new long[]{today - 86400, today}) {
            CloudVideoDay d = new CloudVideoDay();
            d.timeStamp = day;
            days.add(d);
        }
        Intent intent = new Intent().putExtra("uid", "CAM0001").putParcelableArrayListExtra("CURRENT_DATE", days)
                .putExtra("cloudImageIndexVideoTimeStamp", today + "");
        CloudImageIndexActivity activity = Robolectric.buildActivity(CloudImageIndexActivity.class, intent).setup().get();
        await(() -> activity.cloudImageInfoList.size() == 4); // three events today, one yesterday
        // Comparing the first and last image shows the list runs newest first.
        assertTrue(activity.cloudImageInfoList.get(0).createTime > activity.cloudImageInfoList.get(3).createTime);
        assertEquals(View.VISIBLE, activity.binding.cloudImageGridView.getVisibility());
        Screens.shot("image-index");

        // The date opens the calendar of the two days; picking yesterday lists its one event.
        Screens.tap(activity.binding.dateLayout);
        Screens.shot("image-index-calendar");
        Screens.tap(day(today - 86400));
        await(() -> activity.cloudImageInfoList.size() == 1);
        Screens.tap(activity.binding.dateLayout);
        Screens.tap(day(today));
        await(() -> activity.cloudImageInfoList.size() == 4);

        StickyGridHeadersGridView grid = activity.binding.cloudImageGridView;
        // Section headers take grid cells, so a cell's index is not its image's index; the loop
        // finds the first cell that maps to image 1, the second in the list.
        int cell = 0;
        while (grid.getItemPosition(cell) != 1) {
            cell++;
        }
        // Grid children exist only for visible cells, so the child index is the cell index minus
        // the first visible position.
        Screens.tap(grid.getChildAt(cell - grid.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the grid answers a tap once its pressed state has shown
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result returns the tapped image's create time under CLOUD_SEEK_TIME, with 0 as the
        // fallback if it were absent.
        assertEquals(activity.cloudImageInfoList.get(1).createTime,
                shadowOf(activity).getResultIntent().getLongExtra("CLOUD_SEEK_TIME", 0));
    }

    /** The calendar popup's cell of a day (s), after showing that day's month. */
    private static View day(long daySeconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(daySeconds * 1000);
        // The calendar is taken from the latest popup window, the one the date tap has just
        // opened.
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.p9);
        // When the day lies in an earlier month, for example yesterday on the first of a month,
        // one tap on "<" shows that month first.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            Screens.tap(text(calendar, "<"));
        }
        // The cell is found by its day-of-month number, such as "31"; if two cells show that
        // number, the first in depth-first order wins.
        return text(calendar, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
    }

    private static View text(View view, String text) {
        // Searches depth-first and returns the first TextView whose whole text equals the given
        // string, or null when no view matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
