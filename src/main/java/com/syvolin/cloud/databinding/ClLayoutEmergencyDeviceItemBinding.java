/*
 * Gives typed access to a device item layout: a LinearLayout root holding an ImageView and a
 * TextView. inflate creates the tree and ends in bind, which finds the image first and the text
 * second. It then builds the binding through the private constructor, or throws naming the first
 * id not found.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClLayoutEmergencyDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  private ClLayoutEmergencyDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvDeviceIcon, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceIcon = tvDeviceIcon;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutEmergencyDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutEmergencyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. Attaching is done by
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.t3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutEmergencyDeviceItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.gv;
      ImageView tvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIcon == null) {
        break missingId;
      }

      // This lookup is reached only after the image was found, so a failure here always reports
      // this second id.
      id = R.id.hv;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Unlike the children, the root's type is not verified, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ClLayoutEmergencyDeviceItemBinding((LinearLayout) rootView, tvDeviceIcon,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
