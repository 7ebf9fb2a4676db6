/*
 * Builds two plans from JSON with Gson and shows them in CameraCloudServiceFragment and
 * CameraCloudServiceSeaFragment over a CloudManagementActivity, then reads and taps their rows. A
 * row tap must pass the very same plan object, checked by identity, to the listener and dismiss
 * the dialog. The buy button must dismiss the dialog even when the listener is null. show() is
 * shared by all three dialogs and returns the list each one holds under R.id.Bp.
 */
package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.google_billing.bean.SkuListInfo;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** A camera's plan lists: a row's plan goes to the caller, "buy service" asks the caller to buy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCloudServiceFragmentTest {

  /**
   * The first plan has planId, price and currency but no name or activePrice. The second has name
   * and activePrice but no currency. The rows are expected to show the planId where no name is
   * given, and to hide R.id.sv where there is no activePrice.
   */
  private final List<SkuListInfo.ProductsDtosBean> plans = new Gson().fromJson(
      "[{\"planId\":\"P-CLOUD-M\",\"price\":499,\"currency\":\"USD\",\"serviceCycle\":1},"
          + "{\"name\":\"Yearly\",\"price\":4999,\"activePrice\":5988,\"serviceCycle\":12}]",
      new TypeToken<List<SkuListInfo.ProductsDtosBean>>() {}.getType());

  @Test
  public void rowsShowThePlansAndHandTheChosenOneToTheCaller() throws Exception {
    CloudManagementActivity host = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
    List<Object> chosen = new ArrayList<>();
    CameraCloudServiceFragment dialog = CameraCloudServiceFragment.newInstance(plans,
        new CameraCloudServiceFragment.ServiceListener() {
          @Override
          public void onServiceClick(SkuListInfo.ProductsDtosBean service) {
            chosen.add(service);
          }

          @Override
          public void onBuyService() {
            chosen.add("buy");
          }
        });
    RecyclerView list = show(host, dialog);
    Screens.shot("cloud_service_plans");
    // findViewHolderForAdapterPosition returns null for rows not yet laid out, which is why show()
    // runs two frames first.
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("P-CLOUD-M", ((TextView) first.findViewById(R.id.Iw)).getText().toString());
    // Price and currency are joined with one space: 499 and "USD" must read "499 USD".
    assertEquals("499 USD", ((TextView) first.findViewById(R.id.Zv)).getText().toString());
    assertEquals(View.GONE, first.findViewById(R.id.sv).getVisibility());
    View second = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Yearly", ((TextView) second.findViewById(R.id.Iw)).getText().toString());
    assertEquals("5988", ((TextView) second.findViewById(R.id.sv)).getText().toString());
    Screens.tap(second);
    // assertSame requires the listener to receive the list's own element, not a copy rebuilt from
    // the row.
    assertSame(plans.get(1), chosen.get(0));
    assertFalse(dialog.isAdded());

    // The cast selects the ServiceListener overload of newInstance for a null argument.
    CameraCloudServiceFragment buy = CameraCloudServiceFragment.newInstance(plans, (CameraCloudServiceFragment.ServiceListener) null);
    show(host, buy);
    // With no listener to call, tapping buy must still remove the dialog.
    Screens.tap(buy.binding.tvBuyService);
    assertFalse(buy.isAdded());

    List<SkuListInfo.ProductsDtosBean> seaChosen = new ArrayList<>();
    // The sea variant takes its listener as a method reference, so its callback has a single
    // method that receives the plan.
    CameraCloudServiceSeaFragment sea = CameraCloudServiceSeaFragment.newInstance(plans, seaChosen::add);
    RecyclerView seaList = show(host, sea);
    Screens.shot("cloud_service_sea_plans");
    Screens.tap(seaList.findViewHolderForAdapterPosition(0).itemView);
    assertSame(plans.get(0), seaChosen.get(0));
    assertFalse(sea.isAdded());
  }

  /**
   * Casts to BaseDialogFragment to use its show(host), which throws ClassCastException for any
   * other dialog. Two frames then let the dialog create its view and lay out its rows before the
   * list is returned.
   */
  private static RecyclerView show(CloudManagementActivity host, DialogFragment dialog) {
    ((com.syvolin.base.ui.BaseDialogFragment) dialog).show(host);
    Screens.frame();
    Screens.frame();
    return dialog.requireView().findViewById(R.id.Bp);
  }
}
