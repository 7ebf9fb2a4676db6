/*
 * Exposes a LinearLayout-rooted layout holding two ImageViews and two TextViews as final fields.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks each child up by
 * ID in a fixed order and calls the private constructor only when all four are found. Otherwise it
 * throws a NullPointerException naming the first missing resource. The binding never changes its
 * views after construction.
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

public final class ClLayoutSelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceCheck;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  private ClLayoutSelectDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceCheck, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.ivDeviceCheck = ivDeviceCheck;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attachToParent true is handled by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.A3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutSelectDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run check image, icon image, name text, status text. If, say, the icon (R.id.Zg) is
    // missing, id is R.id.Zg when the block is left, so the message names it. The two text lookups
    // are then never attempted.
    missingId: {
      id = R.id.Xg;
      // Because findChildViewById is generic, a view of another type under this ID throws
      // ClassCastException at this assignment instead of yielding null.
      ImageView ivDeviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCheck == null) {
        break missingId;
      }

      id = R.id.Zg;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.hv;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.iv;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ClLayoutSelectDeviceItemBinding((LinearLayout) rootView, ivDeviceCheck,
          ivDeviceIcon, tvDeviceName, tvDeviceStatus);
    }
    // getResourceName renders the failing ID as package:type/entry; an ID unknown to the resources
    // makes it throw Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
