/*
 * Opens PayResultActivity for an order code against the reseeded server, taps the check view of
 * rows in its camera list, and checks the resulting picks and what the server stores after
 * confirming. Each open waits until the list shows three cameras and renders a frame, so check
 * finds laid-out rows.
 */
package com.syvolin.cloud.newCloud.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;

/** The pay result page on the cloud server stand-in: the paid plan takes the cameras picked, up to its cap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayResultActivityTest extends ServerTest {

    @Before
    public void reseed() throws Exception {
        restartServer(SEED);
        // Building the cloud component joins CloudManager to this server.
        ActivityInjector.getComponent();
    }

    @Test
    public void picksCamerasUpToThePlansCapAndStartsTheService() throws Exception {
        // BIZ-1001 takes two cameras and covers Front door and Garden.
        PayResultActivity page = open("BIZ-1001");
        Screens.shot("pay_result");
        // The camera list the plan's picks are made in.
        RecyclerView list = page.findViewById(R.id.Pn);
        // BIZ-1001 starts with CAM0001 and CAM0002, as the seed gives, which fills its cap of two,
        // so tapping row 2 changes nothing. Row 1 then drops CAM0002 and row 2 adds CAM0003.
        Screens.tap(check(list, 2));
        assertEquals(Arrays.asList("CAM0001", "CAM0002"), page.selectedUids());
        Screens.tap(check(list, 1));
        Screens.tap(check(list, 2));
        assertEquals(Arrays.asList("CAM0001", "CAM0003"), page.selectedUids());

        // Confirming saves the picks; the page then finishes itself.
        Screens.tap(page.findViewById(R.id.Rx));
        await(page::isFinishing);
        Intent hub = shadowOf(page).getNextStartedActivity();
        assertEquals(CloudManagementActivity.class.getName(), hub.getComponent().getClassName());
        // The hub is opened with NEW_PAYMENT set to true.
        assertTrue(hub.getBooleanExtra("NEW_PAYMENT", false));
        // The server's copy of the plan now holds the new picks.
        ServiceInfo plan = CloudManager.getInstance().getUserOrderInfos().blockingFirst().stream()
                .filter(info -> "BIZ-1001".equals(info.getBusinessOrderCode())).findFirst().get();
        assertEquals(Arrays.asList("CAM0001", "CAM0003"), plan.getUidList());

        // BIZ-0901 takes one camera: a tap moves the pick.
        PayResultActivity single = open("BIZ-0901");
        Screens.tap(check(single.findViewById(R.id.Pn), 1));
        assertEquals(Collections.singletonList("CAM0002"), single.selectedUids());
    }

    /**
     * Starts the page with the order code as ORDER_CODE, through setup, so it is created, started
     * and resumed.
     */
    private PayResultActivity open(String orderCode) {
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra(PayResultActivity.ORDER_CODE, orderCode)).setup().get();
        RecyclerView list = page.findViewById(R.id.Pn);
        // The seed offers three cameras, so a count of three means the list has loaded.
        await(() -> list.getAdapter().getItemCount() == 3);
        // The frame lays out the rows; findViewHolderForAdapterPosition finds only rows that are
        // laid out.
        Screens.frame();
        return page;
    }

    private static View check(RecyclerView list, int position) {
        // The row's check view; a row that is not laid out gives null here and the test fails with
        // a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Th);
    }
}
