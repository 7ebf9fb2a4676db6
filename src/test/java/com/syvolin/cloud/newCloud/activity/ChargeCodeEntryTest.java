/*
 * Tests the two ways into redeeming a charge card: typing a code in ChargeCodeActivity and opening
 * ChargeCodeSnActivity with a card serial number. Routes.listen records ARouter navigation, so the
 * test can read the Postcard of the next screen and its extras. The code test steps through a
 * too-short code, an unknown one, a usable one and then the same code once redeemed. The serial
 * test checks that a known serial starts the confirm activity with a card, and that an unknown one
 * ends with the same message as an unknown code.
 */
package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;

/** Redeeming by charge code and by card serial number, against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeCodeEntryTest extends ServerTest {

    @Before
    public void listen() throws Exception {
        // Connects CloudManager to the test server, as in the other activity tests, before any
        // screen asks it for a card.
        ActivityInjector.getComponent();
        // Starts recording navigation so that Routes.last can hand back the Postcard the code
        // screen routes to.
        Routes.listen();
    }

    @Test
    public void codeNeeds18CharactersUnknownFailsUsableOpensConfirmUsedIsRefused() throws Exception {
        ChargeCodeActivity activity = Robolectric.buildActivity(ChargeCodeActivity.class,
                new Intent().putExtra("uid", "CAM0002")).setup().get();
        EditText code = activity.findViewById(R.id.Bd);
        TextView confirm = activity.findViewById(R.id.Yu);
        // This code has 12 characters, short of the 18 the test name requires, so the confirm
        // button stays disabled.
        code.setText("CODE-7D-0001");
        assertFalse(confirm.isEnabled());

        // Well-formed at 18 characters but not known to the server: the tip view shows the
        // unknown-code text and the screen stays open.
        code.setText("ZZ0000000000000000");
        Screens.tap(confirm);
        TextView tip = activity.findViewById(R.id.Hw);
        await(() -> activity.getString(R.string.uz0).contentEquals(tip.getText()));
        Screens.shot("charge_code");

        // A known, unused code makes the screen route to the confirm page and finish.
        code.setText("CC7D00000000000001");
        Screens.tap(confirm);
        await(activity::isFinishing);
        Postcard next = Routes.last();
        assertEquals("/system/charge_code_confirm", next.getPath());
        assertEquals("CAM0002", next.getExtras().getString("uid"));
        // The card passed on is still unused; only the confirm step redeems it.
        assertEquals(0, ((ChargeCardInfo) next.getExtras().getSerializable("cschargeinfo")).used);

        // Once the confirm step has redeemed it, the same code is refused as used.
        CloudManager.getInstance().redeemChargeCard("CC7D00000000000001", "CAM0002").blockingFirst();
        // The second screen is opened without a uid extra; the refusal does not depend on one.
        ChargeCodeActivity again = Robolectric.buildActivity(ChargeCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.Bd)).setText("CC7D00000000000001");
        Screens.tap(again.findViewById(R.id.Yu));
        // A used code is reported in a toast, not in the tip view, and the screen stays open.
        await(() -> again.getString(R.string.xz0).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void serialNumberResolvesToItsCardAndUnknownSerialFails() throws Exception {
        // A known serial needs no typing: the screen looks the card up and finishes once it has
        // done so.
        ChargeCodeSnActivity found = Robolectric.buildActivity(ChargeCodeSnActivity.class,
                new Intent().putExtra("CARD_SN", "SN7D0001")).setup().get();
        Screens.shot("charge_code_sn");
        await(found::isFinishing);
        Intent next = shadowOf(found).getNextStartedActivity();
        // The serial screen starts the confirm activity through an explicit intent rather than a
        // route, so the shadow's started intent is read instead of Routes.last.
        assertEquals(ChargeCodeConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("cschargeinfo") instanceof ChargeCardInfo);

        // An unknown serial also finishes the screen, with the same unknown-card message as an
        // unknown code.
        ChargeCodeSnActivity unknown = Robolectric.buildActivity(ChargeCodeSnActivity.class,
                new Intent().putExtra("CARD_SN", "SN-UNKNOWN")).setup().get();
        await(unknown::isFinishing);
        assertEquals(unknown.getString(R.string.uz0), ShadowToast.getTextOfLatestToast());
    }
}
