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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reward-video prompt, the reward-end dialog and the video-ad prompt: their buttons and results. */
@RunWith(RobolectricTestRunner.class)
public class RewardAndAdDialogsTest {

    private final BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Before
    public void listen() throws Exception {
        Routes.listen();
    }

    @Test
    public void rewardVideoPromptWithoutCentreButtonContinuesOrOpensThePurchasePage() {
        Bundle args = new Bundle();
        args.putBoolean("KEY_YI_CENTER", false);
        args.putString("uid", "CAM0001");
        RewardVideoFragment prompt = show(new RewardVideoFragment(), args);
        assertEquals(View.GONE, prompt.requireView().findViewById(R.id.Nu).getVisibility());
        prompt.requireView().findViewById(R.id.O8).performClick();
        assertDismissed(prompt);

        RewardVideoFragment link = show(new RewardVideoFragment(), null);
        link.requireView().findViewById(R.id.Nu).performClick();
        assertDismissed(link);
        assertPurchasePageOpened();
    }

    @Test
    public void rewardEndDialogClosesOrOpensThePurchasePage() {
        RewardEndFragment end = show(new RewardEndFragment(), null);
        end.requireView().findViewById(R.id.Ug).performClick();
        assertDismissed(end);

        RewardEndFragment link = show(new RewardEndFragment(), null);
        link.requireView().findViewById(R.id.Nu).performClick();
        assertDismissed(link);
        assertPurchasePageOpened();
    }

    @Test
    public void videoAdPromptShowsItsTextAndClosesOnPlayOrClose() {
        Bundle args = new Bundle();
        args.putString("KEY_EXPLOSURE", "ad_show");
        args.putString("KEY_CLICK", "ad_click");
        VideoAdFragment ad = show(new VideoAdFragment(), args);
        TextView text = ad.requireView().findViewById(R.id.bv);
        assertEquals(host.getString(R.string.t00) + "\n" + host.getString(R.string.u00), text.getText().toString());
        ad.requireView().findViewById(R.id.Yu).performClick();
        assertDismissed(ad);

        VideoAdFragment closed = show(new VideoAdFragment(), null);
        closed.requireView().findViewById(R.id.Ug).performClick();
        assertDismissed(closed);
    }

    private <T extends DialogFragment> T show(T dialog, Bundle args) {
        dialog.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(dialog, "dialog").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        return dialog;
    }

    private static void assertDismissed(DialogFragment dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    private static void assertPurchasePageOpened() {
        assertEquals("/cloud/webview", Routes.last().getPath());
        String page = Routes.last().getExtras().getString("path");
        assertTrue(page, page.endsWith("/h5/cloud/purchase?source=5"));
    }
}
