/*
 * Wraps a LinearLayout-rooted layout that has no child fields, so the binding holds only its root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind skips lookups
 * entirely: it rejects null and casts.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.cloud.R;

public final class ClLayoutSelectDeviceHead2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClLayoutSelectDeviceHead2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutSelectDeviceHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutSelectDeviceHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params without attaching; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.z3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutSelectDeviceHead2Binding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what turns a null root
    // into a NullPointerException, here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted here, and a non-LinearLayout root throws ClassCastException at
    // this cast.
    return new ClLayoutSelectDeviceHead2Binding((LinearLayout) rootView);
  }
}
