/*
 * Runs the playback screen against its own CloudServer, started from the seed file. The default
 * time zone is set to GMT+8 and the location property to CHINA, and both are restored after the
 * class. The single test first checks that a picker open across an activity recreate does not come
 * back. It then opens the picker again and taps yesterday's day cell and the confirm button,
 * expecting the date strip and the fragment to move to the day before today. openController,
 * fragment and waitFor are borrowed from CloudVideoPlaybackTest.
 */
package com.syvolin.cloud.newCloud.fragment;

import static com.syvolin.cloud.newCloud.fragment.CloudVideoPlaybackTest.fragment;
import static com.syvolin.cloud.newCloud.fragment.CloudVideoPlaybackTest.openController;
import static com.syvolin.cloud.newCloud.fragment.CloudVideoPlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.dialog.SelectTimeDialog;
import com.syvolin.cloud.widget.ScrollDateView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimeZone;

import cloudserver.CloudServer;

/** On the China yihome build (days in GMT+8) the calendar button opens the seek-to-time picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudVideoPickerTest {
    /**
     * The default zone found before the class changed it, restored in stopServer.
     */
    private static TimeZone zone;

    @BeforeClass
    public static void startServer() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        System.setProperty("cloud.server.location", "CHINA");
        // CloudServer.start returns the port it listens on when given 0, and the server URL
        // property is built from that port.
        int port = CloudServer.start(0, Paths.get("stubs/cloudserver/seed.json"));
        System.setProperty("cloud.server.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
        System.clearProperty("cloud.server.url");
        System.clearProperty("cloud.server.location");
        // Restored last so any cleanup above still runs in GMT+8.
        TimeZone.setDefault(zone);
    }

    @Test
    public void picksADayToSeekTo() throws Exception {
        ActivityController<CloudVideoActivity> controller = openController("CAM0001", 0, false);
        // The calendar button is tapped only after the day list has loaded.
        waitFor(() -> fragment(controller.get()).mVideoDays != null);
        Screens.tap(controller.get().findViewById(R.id.Mh));
        // restored, the picker has no one to tell the time to: it closes instead of showing
        controller.recreate();
        // Idling lets the restored fragments finish their lifecycle before the fragment list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SelectTimeDialog));

        CloudVideoActivity activity = controller.get();
        ScrollDateView days = activity.findViewById(R.id.Fn);
        CloudVideoFragment fragment = fragment(activity);
        // The index of the last entry in mVideoDays is used as today's position, and the day
        // before it is one less.
        int today = fragment.mVideoDays.size() - 1;
        // Waits until yesterday is marked as having video before the picker is opened.
        waitFor(() -> fragment.mVideoDays.get(today - 1).isHasVideo);
        Screens.tap(activity.findViewById(R.id.Mh));
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SelectTimeDialog));
        SelectTimeDialog dialog = (SelectTimeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectTimeDialog).findFirst().get();
        // Calendar.getInstance() uses the default zone, GMT+8 here, so "yesterday" is counted in
        // the same zone as the screen's days.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Screens.shot("playback-picker");
        // dayCell finds the tappable cell whose text is yesterday's day of month, for example "14"
        // when yesterday was the 14th.
        Screens.tap(dayCell(dialog.requireView().findViewById(R.id.p9), String.valueOf(yesterday.get(Calendar.DAY_OF_MONTH))));
        Screens.tap(dialog.requireView().findViewById(R.id.Sv));
        // The strip's position is what shows the seek has happened; the fragment's own position is
        // asserted to match it.
        waitFor(() -> days.getCurrentPosition() == today - 1);
        assertEquals(today - 1, fragment.mCurrentDatePosition);
    }

    /**
     * Depth-first search for the first TextView that has a click listener and whose text equals
     * the given string; it returns null if none matches. Requiring a click listener skips labels
     * with the same number that cannot be tapped. When several tappable cells match, the first one
     * in child order is returned.
     */
    private static View dayCell(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
