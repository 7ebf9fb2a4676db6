/*
 * Opens CloudVideoActivity the way the app does, from My cloud's enter button through ARouter,
 * against the server that ServerTest runs on the seed. The tests then drive playback, seeking,
 * speed, mute, full screen, snapshot, download, delete, the AI index, the PIN gate and the plan
 * banners through taps, drags and activity results. Times are written as TODAY plus at(h, m, s),
 * so the seek bar's millisecond progress is compared with fixed moments in the seeded recordings.
 * waitFor advances the main looper's clock and sleeps real time in the same loop, and reseed
 * restarts the server after each test. The static helpers here are also reused by the picker and
 * purchase tests.
 */
package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.view.StickyGridHeadersGridView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivity;
import com.syvolin.cloud.newCloud.activity.CloudMyActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cloud.di.ActivityInjector;
import cloud.landerix.OrderInfo;
import cloudserver.ServerTest;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.Screens;
import rxbus.EventBus;

/** The playback screen as My cloud opens it, on the recordings the cloud server stand-in holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudVideoPlaybackTest extends ServerTest {
    /**
     * Local midnight of the current day in epoch milliseconds, using the system default zone and
     * fixed when the class loads. Adding at(18, 21, 5) = 66,065,000 ms gives 18:21:05 today.
     */
    static final long TODAY = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000;
    /**
     * Twenty-four hours in milliseconds; TODAY - DAY is the previous midnight, where yesterday's
     * event times are measured from.
     */
    static final long DAY = 86_400_000L;

    /** Each job starts from the seed's recordings: a delete does not reach the next test. */
    @After
    public void reseed() throws Exception {
        restartServer(SEED);
    }

    @Test
    public void playsTheNewestEventAnotherDayAndTheSeekTarget() throws Exception {
        CloudVideoActivity activity = open("CAM0001", 0, false);
        Screens.shot("playback-loading");
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        ScrollDateView days = activity.findViewById(R.id.Fn);
        // Playback opens on the newest event, so progress must reach 18:21:05 or later.
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        long first = bar.getProgress();
        idleFor(2500);
        // After 2.5 s the bar must have moved at least a second, which shows the video is playing
        // rather than held at a seek point.
        assertTrue(bar.getProgress() >= first + 1000);
        Screens.shot("playback");

        Screens.tap(day(days, days.getCurrentPosition() - 1));
        waitFor(() -> bar.getProgress() == TODAY - DAY + at(9, 10, 0));
        Screens.tap(day(days, days.getCurrentPosition() - 1));
        // Two days back has no recording; the screen then shows "PC0" in R.id.Zu.
        waitFor(() -> "PC0".contentEquals(((TextView) activity.findViewById(R.id.Zu)).getText()));
        assertTrue(activity.findViewById(R.id.Zu).isShown());
        Screens.shot("playback-no-video");

        // the seek target plays, and the end of its slice rolls into the next one
        CloudVideoActivity target = open("CAM0001", TODAY + at(12, 4, 15), false);
        CameraHistorySeekBar targetBar = target.findViewById(R.id.Ff);
        // The target must play within 15 s of 12:04:15; the next wait then needs progress to move
        // into the slice starting at 18:21:05.
        waitFor(() -> targetBar.getProgress() >= TODAY + at(12, 4, 15) && targetBar.getProgress() < TODAY + at(12, 4, 30));
        waitFor(() -> targetBar.getProgress() >= TODAY + at(18, 21, 5) && targetBar.getProgress() < TODAY + at(18, 22, 5));
    }

    /** The day the strip shows at position, as a person taps it. */
    static View day(ScrollDateView days, int position) {
        // The strip's first child holds a container whose children are the day cells, one per
        // position.
        return ((ViewGroup) ((ViewGroup) days.getChildAt(0)).getChildAt(0)).getChildAt(position);
    }

    @Test
    public void seeksByDraggingTheTimelineAndTappingAThumbnail() {
        CloudVideoActivity activity = open("CAM0001", 0, false);
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        long before = bar.getProgress();
        // A positive dx moves the bar's time backward; before minus the new progress is how much
        // 100 px covered.
        drag(bar, 100);
        // the drag's scale takes the next drag into the morning event
        float perMs = 100f / (before - bar.getProgress());
        drag(bar, (bar.getProgress() - TODAY - at(7, 58, 25)) * perMs);
        long dragged = bar.getProgress();
        // A 2 s tolerance absorbs rounding in the measured scale.
        assertTrue(Math.abs(dragged - TODAY - at(7, 58, 25)) < 2000);
        idleFor(3000);
        // After 3 s of play the bar must still be before 07:58:42, so the morning event keeps
        // playing instead of jumping ahead.
        assertTrue(bar.getProgress() >= dragged && bar.getProgress() < TODAY + at(7, 58, 42));

        CloudVideoFragment fragment = fragment(activity);
        waitFor(() -> fragment.cloudImageInfoList != null && fragment.cloudImageInfoList.size() == 3);
        ListView thumbnails = activity.findViewById(R.id.ra);
        // The last image in the list is the oldest. ListView children are only the visible rows,
        // so the index is offset by the first visible position.
        int oldest = fragment.cloudImageInfoList.size() - 1;
        Screens.tap(thumbnails.getChildAt(oldest - thumbnails.getFirstVisiblePosition()));
        long shot = fragment.cloudImageInfoList.get(oldest).createTime;
        // Tapping a thumbnail must seek to within 30 s after the image's createTime.
        waitFor(() -> bar.getProgress() >= shot && bar.getProgress() < shot + 30_000);
    }

    @Test
    public void changesSpeedMutesAndGoesFullScreen() throws Exception {
        // The controller is kept so the configuration change can be delivered later.
        ActivityController<CloudVideoActivity> controller = openController("CAM0001", 0, false);
        CloudVideoActivity activity = controller.get();
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        CloudVideoView player = fragment(activity).mVideoView;
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        TextView speed = activity.findViewById(R.id.Rw);
        waitFor(speed::isEnabled); // the controls answer while a video plays
        Screens.tap(speed);
        Screens.shot("playback-speeds");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView speeds = popup.getContentView().findViewById(R.id.Er);
        // Row 4 of the speed popup; its label must appear on the speed button as R.string.WA1.
        Screens.tap(speeds.getChildAt(4));
        idleFor(200); // a list answers a tap once its row has shown pressed
        assertEquals(activity.getString(R.string.WA1), speed.getText().toString());
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5) && player.isPlaying());

        // back to 1x: the player runs at normal speed and the timeline moves with the clock
        waitFor(speed::isEnabled);
        Screens.tap(speed);
        // Row 5 is the one whose label must read R.string.VA1, the speed the rate check below
        // expects to be 1x.
        Screens.tap(speeds.getChildAt(5));
        idleFor(200);
        assertEquals(activity.getString(R.string.VA1), speed.getText().toString());
        waitFor(player::isPlaying);
        long clock = SystemClock.uptimeMillis();
        long time = bar.getProgress();
        int position = player.getCurrentPosition();
        idleFor(6000);
        long passed = SystemClock.uptimeMillis() - clock;
        // Over about 6 s the player's position must advance at 1.0 ± 0.05 times the uptime clock.
        // The bar is allowed to differ from the elapsed time by up to half of it.
        assertEquals(1.0, (player.getCurrentPosition() - position) / (double) passed, 0.05);
        assertEquals(passed, bar.getProgress() - time, passed / 2.0);

        CheckBox mute = activity.findViewById(R.id.L9);
        Screens.tap(mute);
        // One tap must leave R.id.L9 unchecked and R.id.M9 reading the same.
        assertFalse(mute.isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.M9)).isChecked());

        Screens.tap(activity.findViewById(R.id.Qf));
        // The tap only requests landscape; Robolectric does not rotate, so the test sets the +land
        // qualifier and delivers the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        controller.configurationChange(land);
        assertTrue(fragment(activity).mIsFullScreen);
        ((CheckBox) activity.findViewById(R.id.M9)).jumpDrawablesToCurrentState(); // its check animation ran while it was hidden
        Screens.shot("playback-full-screen");
        Screens.tap(activity.findViewById(R.id.Tf));
        // The full-screen back button must request portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void savesASnapshotToLocalStorage() throws Exception {
        CloudVideoActivity activity = open("CAM0001", 0, false);
        waitFor(() -> fragment(activity).mVideoView.isPlaying());
        waitFor(() -> activity.findViewById(R.id.Uf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Uf));
        idleFor(200);
        Screens.shot("playback-snapshot");
        File album = new File(activity.getFilesDir(), "album");
        // The snapshot is written to the app's files directory under "album", and exactly one file
        // may be there.
        assertEquals(1, album.listFiles().length);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void downloadsAClipWithAnEventWhenThereIsRoom() {
        // 1 GiB reported free, far above the download limit.
        freeSpace(1L << 30);
        CloudVideoActivity activity = open("CAM0001", 0, false);
        String user = BaseApplication.getInstance().appComponent.userDataSource().getUserAccount().getUserAccountWithArea();
        // Records already stored for the account before the download, so the download list can be
        // checked for exactly one more.
        int before = CloudRecordManager.getInstance().getRecords(user).size();
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        // a range without an event is refused; cancelled, playback goes on at the event
        bar.setProgress(TODAY + at(3, 0, 0));
        waitFor(() -> activity.findViewById(R.id.Rf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Rf));
        refuses(activity, R.string.WD0);
        // R.id.x9 cancels the range, after which playback returns to the event.
        Screens.tap(activity.findViewById(R.id.x9));
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        Screens.tap(activity.findViewById(R.id.Sy)); // the controls come back
        // with 70 MiB or less free the download is refused too, with room it starts
        freeSpace(70L << 20);
        waitFor(() -> activity.findViewById(R.id.Rf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Rf));
        refuses(activity, R.string.wB0);
        freeSpace(1L << 30);
        Screens.tap(activity.findViewById(R.id.ts));
        confirm(activity); // on mobile data it asks first
        // The download list is started from the application, so its intent is taken from the
        // application's shadow rather than the activity's.
        Intent downloads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloudVideoDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        CloudVideoDownloadActivity list = Robolectric.buildActivity(CloudVideoDownloadActivity.class, downloads).setup().get();
        // The new download must add exactly one row to the list.
        assertEquals(before + 1, ((RecyclerView) list.findViewById(R.id.Pn)).getAdapter().getItemCount());
    }

    @Test
    public void deletesADayAndASegment() throws Exception {
        CloudVideoActivity activity = open("CAM0001", 0, false);
        CloudVideoFragment fragment = fragment(activity);
        ScrollDateView days = activity.findViewById(R.id.Fn);
        waitFor(() -> fragment.cloudImageInfoList != null && fragment.cloudImageInfoList.size() == 3);
        int today = days.getCurrentPosition();
        waitFor(() -> activity.findViewById(R.id.Pf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Pf));
        Screens.shot("playback-delete");
        // For today the all-day choice ends with the R.string.JG0 toast; no confirm dialog is
        // handled before the assertion.
        Screens.tap(deleteDialog(fragment).requireView().findViewById(R.id.tv_all_day));
        assertEquals(activity.getString(R.string.JG0), ShadowToast.getTextOfLatestToast());

        // a segment around the morning event: the server drops it and the day's images reload
        ListView thumbnails = activity.findViewById(R.id.ra);
        // Row 2 is the morning event; its segment runs from 07:58:12 to before 07:59:00.
        Screens.tap(thumbnails.getChildAt(2 - thumbnails.getFirstVisiblePosition()));
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        waitFor(() -> bar.getProgress() >= TODAY + at(7, 58, 12) && bar.getProgress() < TODAY + at(7, 59, 0));
        waitFor(() -> activity.findViewById(R.id.Pf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Pf));
        Screens.tap(deleteDialog(fragment).requireView().findViewById(R.id.tv_segment));
        Screens.tap(activity.findViewById(R.id.ts));
        confirm(activity);
        // The server drops the segment and the reloaded list has one image fewer.
        waitFor(() -> fragment.cloudImageInfoList.size() == 2);

        // the whole of yesterday, after a second confirm
        days.setPosition(today - 1);
        waitFor(() -> bar.getProgress() == TODAY - DAY + at(9, 10, 0));
        Screens.tap(activity.findViewById(R.id.Sy)); // the controls, hidden after a delete, come back
        waitFor(() -> activity.findViewById(R.id.Pf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Pf));
        Screens.tap(deleteDialog(fragment).requireView().findViewById(R.id.tv_all_day));
        // Idling shows the confirm dialog before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.shot("playback-delete-day");
        confirm(activity);
        waitFor(() -> "PC0".contentEquals(((TextView) activity.findViewById(R.id.Zu)).getText()));
        idleFor(1000);
        // A one-second idle lets the day list refresh: yesterday must now lack video while today
        // still has it.
        assertFalse(fragment.mVideoDays.get(today - 1).isHasVideo);
        assertTrue(fragment.mVideoDays.get(today).isHasVideo);
    }

    @Test
    public void aiIndexAnswersATimeToSeekTo() {
        CloudVideoActivity activity = open("CAM0001", 0, false);
        CloudVideoFragment fragment = fragment(activity);
        waitFor(() -> fragment.cloudImageInfoList != null && fragment.cloudImageInfoList.size() == 3);
        // The list adapter must hold one row per loaded image.
        assertEquals(3, ((ListView) activity.findViewById(R.id.ra)).getAdapter().getCount());
        Screens.tap(activity.findViewById(R.id.Cu));
        Intent index = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudImageIndexActivity.class.getName(), index.getComponent().getClassName());
        CloudImageIndexActivity indexActivity = Robolectric.buildActivity(CloudImageIndexActivity.class, index).setup().get();
        StickyGridHeadersGridView grid = indexActivity.findViewById(R.id.pa);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 4);
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        // an image of the day playing (noon), then one of yesterday
        activity.onActivityResult(4011, Activity.RESULT_OK, pick(indexActivity, grid, 1));
        waitFor(() -> bar.getProgress() >= TODAY + at(12, 3, 40) && bar.getProgress() < TODAY + at(12, 4, 25));
        activity.onActivityResult(4011, Activity.RESULT_OK, pick(indexActivity, grid, 3));
        waitFor(() -> bar.getProgress() >= TODAY - DAY + at(9, 10, 0) && bar.getProgress() < TODAY - DAY + at(9, 10, 30));
    }

    /**
     * Scans cells until getItemPosition maps one to the wanted image, which skips header cells. It
     * then clicks that cell and returns the intent the index activity set as its result. The
     * caller must pass an image index the grid holds.
     */
    static Intent pick(CloudImageIndexActivity index, StickyGridHeadersGridView grid, int image) {
        int cell = 0;
        while (grid.getItemPosition(cell) != image) {
            cell++;
        }
        grid.performItemClick(null, cell, 0);
        return shadowOf(index).getResultIntent();
    }

    @Test
    public void pinGateOpensAfterTheCheck() throws Exception {
        ActivityController<CloudVideoActivity> controller = openController("CAM0001", 0, true);
        CloudVideoActivity activity = controller.get();
        // Routes.listen starts recording navigations so Routes.last() can report the PIN setting
        // route.
        Routes.listen();
        waitFor(() -> activity.findViewById(R.id.Nm).getVisibility() == View.VISIBLE);
        // While the gate shows, the video must not be playing.
        assertFalse(fragment(activity).mVideoView.isPlaying());
        Screens.tap(activity.findViewById(R.id.Nm));
        assertEquals("/system/pincodesetting", Routes.last().getPath());
        // The result is delivered between pause and resume, the order Android uses when an
        // activity returns a result.
        controller.pause();
        activity.onActivityResult(1001, Activity.RESULT_OK, null);
        controller.resume();
        assertEquals(View.GONE, activity.findViewById(R.id.Nm).getVisibility());
        // Once the gate clears, the fragment's mPinCode holds "2468".
        assertEquals("2468", fragment(activity).mPinCode);
        waitFor(() -> fragment(activity).mVideoView.isPlaying());
    }

    @Test
    public void planPromptsForACameraWithoutAPlan() throws Exception {
        // CAM0003 has no plan in the seed, so the screen shows "s31" instead of days.
        CloudVideoActivity activity = open("CAM0003", 0, false);
        Routes.listen();
        // no plan covers the camera: the server refuses its days, the plan hint shows; the account's plan in service hides the activate button
        waitFor(() -> "s31".contentEquals(((TextView) activity.findViewById(R.id.Zu)).getText()));
        Screens.shot("playback-no-plan");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Aa).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gu).getVisibility());
        // AI retrieval's purchase page and, for the "yihome" account, binding open the purchase page
        Screens.tap(activity.findViewById(R.id.Vu));
        assertEquals("/cloud/webview", Routes.last().getPath());
        Screens.tap(activity.findViewById(R.id.Oo));
        assertEquals("/cloud/webview", Routes.last().getPath());
    }

    @Test
    public void expiryBannerCountsDownAndRenews() throws Exception {
        // openForCN(2) seeds the first order to end two days from now.
        CloudVideoActivity activity = openForCN(2);
        Routes.listen();
        // the plan in service ends in two days: the banner counts its seconds down
        TextView countdown = activity.findViewById(R.id.jx);
        // Only the prefix is compared because the trailing part changes with each tick.
        waitFor(() -> countdown.getText().toString().startsWith("fi1bi1 1di1 23ei1 59gi1 "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.se).getVisibility());
        String first = countdown.getText().toString();
        // Waiting for any change in the text shows that the countdown is running.
        waitFor(() -> !first.equals(countdown.getText().toString()));
        Screens.tap(activity.findViewById(R.id.se));
        assertEquals("/cloud/webview", Routes.last().getPath());
        assertTrue(Routes.last().getExtras().getString("path").endsWith("/h5/cloud/renew?orderCode=ORD-1001"));
    }

    @Test
    public void lapsedPlanCountsGraceDaysAndOffersActivate() throws Exception {
        // openForCN(-2) seeds the first order to have ended two days ago.
        CloudVideoActivity activity = openForCN(-2);
        Routes.listen();
        // ended two days ago: five of the seven grace days are left; with no plan in service the activate button shows
        waitFor(() -> "eL0 5".contentEquals(((TextView) activity.findViewById(R.id.jx)).getText()));
        TextView activate = activity.findViewById(R.id.gu);
        waitFor(() -> "zA0".contentEquals(activate.getText()));
        assertEquals(View.VISIBLE, activate.getVisibility());
        Screens.tap(activate);
        assertEquals("/cloud/webview", Routes.last().getPath());
        assertTrue(Routes.last().getExtras().getString("path").endsWith("/h5/cloud/purchase?source=watch"));
    }

    /** CAM0001's screen for a CN account (the host's sign-in gives the country) whose plan ends that many days from now. */
    static CloudVideoActivity openForCN(int endDaysFromNow) throws Exception {
        // Waits for the host's three devices before touching the server, as openController does.
        waitFor(() -> BaseApplication.getInstance().appComponent.deviceDataSource().getDevices().size() == 3);
        // Copies the seed JSON, sets endDaysFromNow on the first account's first order, writes the
        // result to a temp file and restarts the server on it. reseed later puts the original seed
        // back.
        JsonObject seed = new Gson().fromJson(Files.readString(SEED), JsonObject.class);
        seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject()
                .addProperty("endDaysFromNow", endDaysFromNow);
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        restartServer(file);
        // The country "CN" is passed as the last argument of setProfile.
        BaseApplication.getInstance().appComponent.userDataSource().getUserInfo().setProfile(null, null, null, null, "CN");
        return open("CAM0001", 0, false);
    }

    @Test
    public void downloadRangeOverTenMinutesIsRefused() {
        freeSpace(1L << 30);
        CloudVideoActivity activity = open("CAM0001", 0, false);
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        waitFor(() -> activity.findViewById(R.id.Rf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Rf));
        // the right edge dragged 5 minutes out: 15 minutes around the event
        DragSelectionAreaView area = activity.findViewById(R.id.Sc);
        // getSelectWidth(300) is the pixel width of 300 s on the bar. The drag starts that far
        // right of the area's center and moves the same width again.
        float right = area.getWidth() / 2f + bar.getSelectWidth(300);
        drag(area, right, bar.getSelectWidth(300));
        refuses(activity, R.string.aH0);
    }

    @Test
    public void segmentDeleteRules() {
        CloudVideoActivity activity = open("CAM0001", 0, false);
        ScrollDateView days = activity.findViewById(R.id.Fn);
        CameraHistorySeekBar bar = activity.findViewById(R.id.Ff);
        waitFor(() -> bar.getProgress() >= TODAY + at(18, 21, 5));
        days.setPosition(days.getCurrentPosition() - 1);
        waitFor(() -> bar.getProgress() == TODAY - DAY + at(9, 10, 0));
        waitFor(() -> activity.findViewById(R.id.Pf).isEnabled());
        Screens.tap(activity.findViewById(R.id.Pf));
        Screens.tap(deleteDialog(fragment(activity)).requireView().findViewById(R.id.tv_segment));
        // both edges dragged to the sides: about two hours around yesterday's event
        DragSelectionAreaView area = activity.findViewById(R.id.Sc);
        int fiveMinutes = bar.getSelectWidth(300);
        // Each drag starts one edge five minutes from the center and carries it to the far side.
        // The left edge ends at w/2 - f + (1 - w/2 + f) = 1. The right edge ends at w/2 + f + (w/2
        // - f - 1) = w - 1.
        drag(area, area.getWidth() / 2f - fiveMinutes, 1 - area.getWidth() / 2f + fiveMinutes);
        drag(area, area.getWidth() / 2f + fiveMinutes, area.getWidth() / 2f - fiveMinutes - 1);
        refuses(activity, R.string.UG0);

        // the timeline scrolled under the selection to now: the last hour is refused first
        drag(bar, (bar.getProgress() - System.currentTimeMillis()) * fiveMinutes / 300_000f);
        refuses(activity, R.string.KG0);
    }

    /**
     * Idles so the delete dialog's transaction commits; get() fails the test if the dialog was not
     * added.
     */
    static DialogFragment deleteDialog(CloudVideoFragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CloudVideoDeleteFragment).findFirst().get();
    }

    /** The range's confirm button answers with this toast instead of going on. */
    static void refuses(Activity activity, int message) {
        Screens.tap(activity.findViewById(R.id.ts));
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the right button of the first DialogFragment the activity lists after idling, so with
     * several open it takes the first one.
     */
    static void confirm(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((CloudVideoActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        Screens.tap(dialog.requireView().findViewById(R.id.base_dialog_right));
    }

    /**
     * Registers the same count as total, free and available blocks for external storage and the
     * data directory, in 4096-byte blocks (bytes >> 12). For example, 1 GiB gives 262,144 blocks;
     * the int cast limits this to under 8 TiB.
     */
    static void freeSpace(long bytes) {
        for (File dir : new File[] {Environment.getExternalStorageDirectory(), Environment.getDataDirectory()}) {
            ShadowStatFs.registerStats(dir, (int) (bytes >> 12), (int) (bytes >> 12), (int) (bytes >> 12));
        }
    }

    static void drag(CameraHistorySeekBar bar, float dx) {
        // Drags always start at x = 200 on the seek bar.
        drag(bar, 200, dx);
    }

    /**
     * Builds down, move and up events at y = 10, 10 ms apart, so the view sees one move from x to
     * x + dx.
     */
    static void drag(View view, float x, float dx) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    static long at(int h, int m, int s) {
        // Milliseconds since midnight; at(7, 58, 25) = (7 × 60 + 58) × 60 + 25 = 28,705 s, or
        // 28,705,000 ms.
        return ((h * 60L + m) * 60 + s) * 1000;
    }

    static CloudVideoFragment fragment(CloudVideoActivity activity) {
        // The playback fragment is the one in the R.id.Ae container; the cast fails if another
        // fragment sits there.
        return (CloudVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.Ae);
    }

    static CloudVideoActivity open(String uid, long seekTime, boolean pin) {
        return openController(uid, seekTime, pin).get();
    }

    /** The hub's device row opens My cloud; its enter-cloud event carries the uid the /cloud/video_player intent takes. */
    static ActivityController<CloudVideoActivity> openController(String uid, long seekTime, boolean pin) {
        try { // ARouter is kept per process; this test's application is the one that runs
            // The field is private and static, so it is set by reflection; a missing field fails
            // the test as an AssertionError.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The host's device list must hold all three devices before My cloud is opened.
        waitFor(() -> BaseApplication.getInstance().appComponent.deviceDataSource().getDevices().size() == 3);
        // the process-wide CloudManager on this test's application; the account's plans and the camera's state, as the hub loads them
        CloudManager cloud = CloudManager.getInstance();
        ActivityInjector.getComponent().inject(cloud);
        // Both success and error increment the counter, so a failed load still ends the wait below
        // and the screen opens on whatever loaded.
        AtomicInteger loaded = new AtomicInteger();
        cloud.getUserOrderInfos().subscribe(list -> loaded.incrementAndGet(), error -> loaded.incrementAndGet());
        cloud.getDeviceCloudInfo(uid).subscribe(info -> loaded.incrementAndGet(), error -> loaded.incrementAndGet());
        waitFor(() -> loaded.get() == 2);
        Intent my = new Intent(RuntimeEnvironment.getApplication(), CloudMyActivity.class)
                .putExtra("uid", uid).putExtra("model", "yunyi.camera.y30").putExtra("is_need_pin_code", true);
        ActivityController<CloudMyActivity> myController = Robolectric.buildActivity(CloudMyActivity.class, my).setup();
        CloudMyActivity myCloud = myController.get();
        AtomicReference<OrderInfo> enter = new AtomicReference<>();
        // Subscribed before the tap so the event the tap posts is caught; take(1) ends the
        // subscription after that one event.
        EventBus.getDefault().toObservable(OrderInfo.class).take(1).subscribe(enter::set);
        Screens.tap(myCloud.findViewById(R.id.qd));
        assertNotNull(enter.get());
        // The event's getOrderCode() supplies the value passed as "uid" to the player route.
        ARouter.getInstance().build("/cloud/video_player").withString("uid", enter.get().getOrderCode())
                .withLong("CLOUD_SEEK_TIME", seekTime).withBoolean("is_need_pin_code", pin).navigation(myCloud);
        Intent play = shadowOf(myCloud).getNextStartedActivity();
        shadowOf(myCloud).getNextStartedActivityForResult();
        // My cloud is torn down before playback is built, so only the playback screen stays alive.
        myController.pause().stop().destroy();
        assertEquals(CloudVideoActivity.class.getName(), play.getComponent().getClassName());
        return Robolectric.buildActivity(CloudVideoActivity.class, play).setup();
    }

    static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Measures wall-clock time; each waitFor round also advances the looper 20 ms, so looper
        // time moves by roughly the same amount.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Real time for the screen's timer thread, the looper's clock for the player stand-in. */
    static void waitFor(BooleanSupplier condition) {
        // A 15 s wall-clock limit, checked before each round, ends with the AssertionError "timed
        // out". Each round advances the looper 20 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
