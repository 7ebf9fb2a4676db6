/*
 * Binds a LinearLayout holding two text views, a purchase text and its note. inflate builds the
 * tree and calls bind, which requires both views. It looks up Vv, then Wv, and a null from either
 * stops construction with an exception naming that id.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class LayoutPlanPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlanPurchase;

  @NonNull
  public final TextView tvPlanPurchaseNote;

  /**
   * Reachable only through bind, so neither text view reference can be null.
   */
  private LayoutPlanPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlanPurchase, @NonNull TextView tvPlanPurchaseNote) {
    this.rootView = rootView;
    this.tvPlanPurchase = tvPlanPurchase;
    this.tvPlanPurchaseNote = tvPlanPurchaseNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is the separate addView call,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.J5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.Vv;
      TextView tvPlanPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPurchase == null) {
        break missingId;
      }

      // Reached only after the first lookup succeeded, so a failure here reports Wv alone.
      id = R.id.Wv;
      TextView tvPlanPurchaseNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPurchaseNote == null) {
        break missingId;
      }

      return new LayoutPlanPurchaseBinding((LinearLayout) rootView, tvPlanPurchase,
          tvPlanPurchaseNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
