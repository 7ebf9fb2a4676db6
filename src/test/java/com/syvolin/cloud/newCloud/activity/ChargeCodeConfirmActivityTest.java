/*
 * Drives ChargeCodeConfirmActivity against a freshly seeded cloud server and checks the whole
 * redeem path. The card is read once through CloudManager and passed in the intent with the camera
 * uid. The test waits for the camera list, moves the selection to another row, and confirms in two
 * taps. It then reads the card again to see it marked used, and finds a plan for the picked camera
 * whose order code is built from the card code.
 */
package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import cloud.di.ActivityInjector;
import cloudserver.ServerTest;

/**
 * A charge card confirmed for a camera on the cloud server stand-in: the camera it was opened for is
 * picked already, another row's camera may be picked instead; redeemed once, then used.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeCodeConfirmActivityTest extends ServerTest {

    /**
     * An 18-character code that the seed holds as unused; redeeming it changes server state, which
     * reseed undoes.
     */
    private static final String CODE = "CC7D00000000000001";
    private final CloudManager manager = CloudManager.getInstance();

    @Before
    public void reseed() throws Exception {
        // A fresh seed before each test puts the card back to unused, so the test does not depend
        // on what ran before.
        restartServer(SEED);
        ActivityInjector.getComponent(); // the app's cloud component joins CloudManager to this server
    }

    @Test
    public void confirmsTheCardForThePickedCameraOnceThenTheCardIsUsed() throws Exception {
        ChargeCardInfo card = lookUp();
        assertEquals(0, card.used);
        Intent intent = new Intent().putExtra("uid", "CAM0002").putExtra("cschargeinfo", card);
        ActivityController<ChargeCodeConfirmActivity> controller =
                Robolectric.buildActivity(ChargeCodeConfirmActivity.class, intent).setup();
        ChargeCodeConfirmActivity activity = controller.get();
        // The confirm button becomes enabled only after the camera list has loaded, so the asserts
        // on devices and selection below wait for it.
        await(() -> activity.binding.tvConfirm.isEnabled());
        // The row selected at first is the camera named by the uid extra, here CAM0002.
        assertEquals("CAM0002", activity.devices.get(activity.adapter.selected).getUid());
        Screens.frame();
        // Adapter position 2 is the third row, whose camera is CAM0003; the assert below shows the
        // tap moved the selection there.
        Screens.tap(activity.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("CAM0003", activity.devices.get(activity.adapter.selected).getUid());
        Screens.shot("charge_code_confirm");

        // Confirming takes two taps: the first shows the confirm panel with the chosen camera's
        // name, and only the second redeems.
        Screens.tap(activity.binding.tvConfirm);
        assertEquals(View.VISIBLE, activity.binding.rlConfirm.getVisibility());
        assertEquals("Garage", activity.binding.tvServiceDevice.getText().toString());
        Screens.shot("charge_code_confirm_step");
        Screens.tap(activity.binding.tvSelectConfirm);
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.charge_code_redeemed), ShadowToast.getTextOfLatestToast());

        // After redeeming, a new lookup of the same code reports it used.
        assertEquals(1, lookUp().used);
        // The new plan is matched by camera and by order code; for this code that order code is
        // CARD-CC7D00000000000001.
        assertTrue(manager.getUserOrderInfos().blockingFirst().stream()
                .anyMatch(plan -> plan.getUidList() != null && plan.getUidList().contains("CAM0003")
                        && ("CARD-" + CODE).equals(plan.getBusinessOrderCode())));
    }

    /**
     * Reads the card through chargeWithCode and parses its JSON answer into ChargeCardInfo.
     */
    private ChargeCardInfo lookUp() {
        return new Gson().fromJson(manager.chargeWithCode(CODE).blockingFirst(), ChargeCardInfo.class);
    }
}
