/*
 * Builds a real activity and fills the popup's static row list with two rows. The test then shows
 * the popup on a frame, taps the second row, and expects only that row's URL in the listener and
 * the popup closed.
 */
package com.syvolin.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ants360.yicamera.bean.H5PopupMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase page's "more" menu: a tapped row hands its own page path on and the menu closes. */
@RunWith(RobolectricTestRunner.class)
public class CloudMenuPopupWindowTest {

  /**
   * The row list is static and shared by every popup, so it is reset to empty after each test.
   */
  @After
  public void clearMenu() {
    H5PopupMenu.popupMenuList = new ArrayList<>();
  }

  @Test
  public void tappedRowOpensItsPath() {
    H5PopupMenu.popupMenuList = new Gson().fromJson(
        "[{\"name\":\"FAQ\",\"url\":\"https://h5.example/faq\"},{\"name\":\"Orders\",\"url\":\"https://h5.example/orders\"}]",
        new TypeToken<List<H5PopupMenu>>() {}.getType());
    Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout anchor = new FrameLayout(activity);
    activity.setContentView(anchor);
    List<String> paths = new ArrayList<>();

    CloudMenuPopupWindow popup = new CloudMenuPopupWindow(activity);
    popup.setOnCloudMenuListener(paths::add);
    popup.showAt(anchor);
    // Lets a layout pass run so the list has child views to find and tap.
    Screens.frame();
    RecyclerView list = popup.getContentView().findViewById(R.id.V8);
    // Index 1 is the second row, the one whose URL ends in /orders.
    Screens.tap(list.getChildAt(1));

    assertEquals(List.of("https://h5.example/orders"), paths);
    assertFalse(popup.isShowing());
  }
}
