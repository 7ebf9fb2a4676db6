/*
 * Gives typed access to a card item layout: a CardView root with an ImageView, a LinearLayout, a
 * RecyclerView and a TextView. inflate builds the tree and ends in bind, which checks the four
 * children in field order. It either builds the binding or throws naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClLayoutEmergencyResponseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAddressOperat;

  @NonNull
  public final LinearLayout llDeviceList;

  @NonNull
  public final RecyclerView rvServiceDevice;

  @NonNull
  public final TextView tvAddress;

  private ClLayoutEmergencyResponseItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivAddressOperat, @NonNull LinearLayout llDeviceList,
      @NonNull RecyclerView rvServiceDevice, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivAddressOperat = ivAddressOperat;
    this.llDeviceList = llDeviceList;
    this.rvServiceDevice = rvServiceDevice;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutEmergencyResponseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutEmergencyResponseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. Attaching is done by
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutEmergencyResponseItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.Hg;
      ImageView ivAddressOperat = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressOperat == null) {
        break missingId;
      }

      id = R.id.Vi;
      LinearLayout llDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceList == null) {
        break missingId;
      }

      id = R.id.Ap;
      // bind only finds the RecyclerView and sets no adapter or layout manager, so those come from
      // the layout or the caller.
      RecyclerView rvServiceDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceDevice == null) {
        break missingId;
      }

      id = R.id.Au;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so another root type throws
      // ClassCastException here rather than the exception below.
      return new ClLayoutEmergencyResponseItemBinding((CardView) rootView, ivAddressOperat,
          llDeviceList, rvServiceDevice, tvAddress);
    }
    // id holds the last value assigned, which is the failed lookup's id. For example, a missing
    // tvAddress reports the resource name of R.id.Au.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
