/*
 * Holds the two icons and two text views of one row layout under a RelativeLayout root. Callers
 * either inflate the layout, optionally adding it to a parent, or pass an already inflated row to
 * bind; both paths end in the same id lookups. A binding is built only when all four views are
 * found. The first absent view ends bind with an exception carrying its resource name.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ItemPayResultDeviceList2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon2;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * Private and called only from bind, so the fields are set only with views already checked for
   * null.
   */
  private ItemPayResultDeviceList2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceIcon2, @NonNull ImageView ivSelectIcon,
      @NonNull TextView tvDeviceName, @NonNull TextView tvServiceTime) {
    this.rootView = rootView;
    this.ivDeviceIcon2 = ivDeviceIcon2;
    this.ivSelectIcon = ivSelectIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayResultDeviceList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayResultDeviceList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p5, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a row inflated elsewhere. The view passed in must be a RelativeLayout, since
   * the constructor call casts it.
   */
  @NonNull
  public static ItemPayResultDeviceList2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.Ph;
      ImageView ivDeviceIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon2 == null) {
        break missingId;
      }

      id = R.id.Th;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.sx;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.Mx;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      return new ItemPayResultDeviceList2Binding((RelativeLayout) rootView, ivDeviceIcon2,
          ivSelectIcon, tvDeviceName, tvServiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
