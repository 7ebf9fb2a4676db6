/*
 * Drives three dialog fragments inside a bare BaseActivity under Robolectric, tapping their
 * buttons and checking that each dialog removes itself. show attaches a dialog and runs the main
 * looper, assertDismissed runs the looper again before checking removal, and
 * assertPurchasePageOpened reads the last route recorded since Routes.listen ran before the test.
 * The link buttons must route to the purchase web page.
 */
package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The reward-video prompt, the reward-end dialog and the video-ad prompt: their buttons and results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardAndAdDialogsTest {

    /**
     * JUnit 4 makes a new test instance per test method, so each test gets its own freshly set-up
     * host activity.
     */
    private final BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Before
    public void listen() throws Exception {
        // Runs before every test so that Routes.last() in assertPurchasePageOpened sees the routes
        // from this test's taps.
        Routes.listen();
    }

    @Test
    public void rewardVideoPromptWithoutCentreButtonContinuesOrOpensThePurchasePage() throws Exception {
        Bundle args = new Bundle();
        // With this flag false, the Nu button is expected to be gone, so this prompt is closed
        // through O8 instead.
        args.putBoolean("KEY_YI_CENTER", false);
        args.putString("uid", "CAM0001");
        RewardVideoFragment prompt = show(new RewardVideoFragment(), args);
        assertEquals(View.GONE, prompt.requireView().findViewById(R.id.Nu).getVisibility());
        Screens.shot("reward_video_centred");
        Screens.tap(prompt.requireView().findViewById(R.id.O8));
        assertDismissed(prompt);

        // Null arguments leave Nu visible, and tapping it must both dismiss the prompt and open
        // the purchase page.
        RewardVideoFragment link = show(new RewardVideoFragment(), null);
        Screens.shot("reward_video");
        Screens.tap(link.requireView().findViewById(R.id.Nu));
        assertDismissed(link);
        assertPurchasePageOpened();
    }

    @Test
    public void rewardEndDialogClosesOrOpensThePurchasePage() throws Exception {
        RewardEndFragment end = show(new RewardEndFragment(), null);
        Screens.shot("reward_end");
        Screens.tap(end.requireView().findViewById(R.id.Ug));
        assertDismissed(end);

        RewardEndFragment link = show(new RewardEndFragment(), null);
        Screens.tap(link.requireView().findViewById(R.id.Nu));
        assertDismissed(link);
        assertPurchasePageOpened();
    }

    @Test
    public void videoAdPromptShowsItsTextAndClosesOnPlayOrClose() throws Exception {
        Bundle args = new Bundle();
        args.putString("KEY_EXPLOSURE", "ad_show");
        args.putString("KEY_CLICK", "ad_click");
        VideoAdFragment ad = show(new VideoAdFragment(), args);
        TextView text = ad.requireView().findViewById(R.id.bv);
        // The body text is the two string resources joined by a single newline.
        assertEquals(host.getString(R.string.t00) + "\n" + host.getString(R.string.u00), text.getText().toString());
        Screens.shot("video_ad");
        Screens.tap(ad.requireView().findViewById(R.id.Yu));
        assertDismissed(ad);

        // With no tracking arguments, the close button Ug must still dismiss the dialog.
        VideoAdFragment closed = show(new VideoAdFragment(), null);
        Screens.tap(closed.requireView().findViewById(R.id.Ug));
        assertDismissed(closed);
    }

    private <T extends DialogFragment> T show(T dialog, Bundle args) {
        dialog.setArguments(args);
        // commitNow attaches the dialog synchronously, and idling the main looper then runs any
        // work the dialog posted while showing.
        host.getSupportFragmentManager().beginTransaction().add(dialog, "dialog").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        return dialog;
    }

    private static void assertDismissed(DialogFragment dialog) {
        // Dismissal can be posted to the looper, so it is drained before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    private static void assertPurchasePageOpened() {
        assertEquals("/cloud/webview", Routes.last().getPath());
        String page = Routes.last().getExtras().getString("path");
        // The actual path is passed as the failure message, so a mismatch shows the URL that was
        // routed.
        assertTrue(page, page.endsWith("/h5/cloud/purchase?source=5"));
    }
}
