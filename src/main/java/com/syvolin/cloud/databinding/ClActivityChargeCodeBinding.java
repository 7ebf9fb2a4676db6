/*
 * Wraps one inflated layout resource so callers reach a password EditText, a cancel ImageView and
 * two TextViews through typed final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which resolves each required child by id in a fixed order and builds the holder only
 * when all four are found.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityChargeCodeBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so a layout whose top
   * element has another type fails with ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final EditText etPassword;

  @NonNull public final ImageView ivCancel;

  @NonNull public final TextView tvConfirm;

  @NonNull public final TextView tvTip;

  private ClActivityChargeCodeBinding(
      @NonNull RelativeLayout rootView,
      @NonNull EditText etPassword,
      @NonNull ImageView ivCancel,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivCancel = ivCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityChargeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityChargeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while false
    // keeps the root detached until the explicit addView step below.
    View root = inflater.inflate(R.layout.A2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityChargeCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.Bd;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.Tg;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.Yu;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Hw;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ClActivityChargeCodeBinding((RelativeLayout) rootView, etPassword, ivCancel,
          tvConfirm, tvTip);
    }
    // id still holds the last id tried, so the message names the first absent child; if the cancel
    // image is missing, the confirm and tip lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
