/*
 * Inflates the charge-code binding into a FrameLayout with attach set to true. It checks that the
 * binding's root became the parent's first child and that its fields hold the views that carry the
 * layout's ids.
 */
package com.syvolin.cloud.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvolin.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  @Test
  public void inflatesLayoutAndBindsItsViews() {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // With attach true the root is added to the parent, which the first assertion relies on.
    ClActivityChargeCodeBinding binding = ClActivityChargeCodeBinding.inflate(inflater, parent, true);

    assertSame(binding.getRoot(), parent.getChildAt(0));
    assertEquals(R.id.Bd, binding.etPassword.getId());
    assertSame(binding.tvConfirm, binding.getRoot().findViewById(R.id.Yu));
  }
}
