package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.R;
import com.syvolin.cloud.google_billing.bean.SkuListInfo;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A camera's plan lists: a row's plan goes to the caller, "buy service" asks the caller to buy. */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudServiceFragmentTest {

  private final List<SkuListInfo.ProductsDtosBean> plans = new Gson().fromJson(
      "[{\"planId\":\"P-CLOUD-M\",\"price\":499,\"currency\":\"USD\",\"serviceCycle\":1},"
          + "{\"name\":\"Yearly\",\"price\":4999,\"activePrice\":5988,\"serviceCycle\":12}]",
      new TypeToken<List<SkuListInfo.ProductsDtosBean>>() {}.getType());

  @Test
  public void rowsShowThePlansAndHandTheChosenOneToTheCaller() {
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
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("P-CLOUD-M", ((TextView) first.findViewById(R.id.Iw)).getText().toString());
    assertEquals("499 USD", ((TextView) first.findViewById(R.id.Zv)).getText().toString());
    assertEquals(View.GONE, first.findViewById(R.id.sv).getVisibility());
    View second = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Yearly", ((TextView) second.findViewById(R.id.Iw)).getText().toString());
    assertEquals("5988", ((TextView) second.findViewById(R.id.sv)).getText().toString());
    second.performClick();
    idle();
    assertSame(plans.get(1), chosen.get(0));
    assertFalse(dialog.isAdded());

    CameraCloudServiceFragment buy = CameraCloudServiceFragment.newInstance(plans, (CameraCloudServiceFragment.ServiceListener) null);
    show(host, buy);
    buy.binding.tvBuyService.performClick();
    idle();
    assertFalse(buy.isAdded());

    List<SkuListInfo.ProductsDtosBean> seaChosen = new ArrayList<>();
    CameraCloudServiceSeaFragment sea = CameraCloudServiceSeaFragment.newInstance(plans, seaChosen::add);
    show(host, sea).findViewHolderForAdapterPosition(0).itemView.performClick();
    idle();
    assertSame(plans.get(0), seaChosen.get(0));
    assertFalse(sea.isAdded());
  }

  private static RecyclerView show(CloudManagementActivity host, DialogFragment dialog) {
    ((com.syvolin.base.ui.BaseDialogFragment) dialog).show(host);
    idle();
    View root = dialog.getDialog().getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
    idle();
    return dialog.requireView().findViewById(R.id.Bp);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
