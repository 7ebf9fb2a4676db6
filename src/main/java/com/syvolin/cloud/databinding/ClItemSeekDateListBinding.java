/*
 * Gives typed access to one row layout whose RelativeLayout root holds a dot image and a date
 * text. Both inflate overloads build the view tree from the layout resource and pass it to bind,
 * which resolves the children and either returns a binding or throws naming the first absent id.
 * Only bind calls the private constructor, so every field is non-null.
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

public final class ClItemSeekDateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvDate;

  private ClItemSeekDateListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDot,
      @NonNull RelativeLayout llItem, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.llItem = llItem;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSeekDateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSeekDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. Attaching is done by
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.o3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSeekDateListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.fh;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      // llItem is not looked up by id: it is the root cast, the same object getRoot returns. A
      // root of another type fails here with ClassCastException instead of the exception below.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = R.id.ev;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ClItemSeekDateListBinding((RelativeLayout) rootView, ivDot, llItem, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
