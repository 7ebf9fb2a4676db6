/*
 * Binds a payment popup layout under a LinearLayout root: a close icon, a container section, four
 * service text views and a RelativeLayout. Both inflate overloads reach bind, which resolves the
 * seven children in field order and builds the binding only when all are present. The first
 * missing child is reported by resource name through a NullPointerException, and later children
 * are not looked up.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class LayoutSelectedPayPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPayHasData;

  @NonNull
  public final TextView tvServiceDate;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceOldPrice;

  @NonNull
  public final TextView tvServicePrice;

  /**
   * Declared as a RelativeLayout, so the view bound under this name must be a container of that
   * type, not a TextView.
   */
  @NonNull
  public final RelativeLayout tvWechatPay;

  /**
   * Private and reached only from bind, once every lookup has returned non-null.
   */
  private LayoutSelectedPayPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPayHasData, @NonNull TextView tvServiceDate,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceOldPrice,
      @NonNull TextView tvServicePrice, @NonNull RelativeLayout tvWechatPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutPayHasData = layoutPayHasData;
    this.tvServiceDate = tvServiceDate;
    this.tvServiceName = tvServiceName;
    this.tvServiceOldPrice = tvServiceOldPrice;
    this.tvServicePrice = tvServicePrice;
    this.tvWechatPay = tvWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedPayPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedPayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the popup root itself is returned and cast in bind. When attachToParent
    // is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.K5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedPayPopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.Nh;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Uses the same id as layoutPayHasData in LayoutPayResultPopBinding. The search is scoped to
      // this rootView, so the two layouts do not interfere.
      id = R.id.pi;
      LinearLayout layoutPayHasData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayHasData == null) {
        break missingId;
      }

      id = R.id.Ix;
      TextView tvServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDate == null) {
        break missingId;
      }

      id = R.id.Jx;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.Kx;
      TextView tvServiceOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceOldPrice == null) {
        break missingId;
      }

      id = R.id.Lx;
      TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.Xx;
      RelativeLayout tvWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPay == null) {
        break missingId;
      }

      return new LayoutSelectedPayPopBinding((LinearLayout) rootView, ivClose, layoutPayHasData,
          tvServiceDate, tvServiceName, tvServiceOldPrice, tvServicePrice, tvWechatPay);
    }
    // Example: if only tvServicePrice is absent, five lookups succeed, id holds R.id.Lx, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
