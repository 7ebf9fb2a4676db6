/*
 * Gives typed access to a list row layout: three images and five text views under a RelativeLayout
 * root. Either inflate overload builds the tree and ends in bind, which looks the eight children
 * up one by one in field order. If all are found, the private constructor assembles the binding;
 * if any is absent, a NullPointerException names that id. No field can be null in a returned
 * instance.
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

public final class ClItemServiceManageCameraListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivInService;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView mask;

  @NonNull
  public final TextView tv4gTip;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCloudStateUsing;

  @NonNull
  public final TextView tvOffline;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ClItemServiceManageCameraListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivInService, @NonNull ImageView ivShare,
      @NonNull TextView mask, @NonNull TextView tv4gTip, @NonNull TextView tvCameraName,
      @NonNull TextView tvCloudStateUsing, @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivInService = ivInService;
    this.ivShare = ivShare;
    this.mask = mask;
    this.tv4gTip = tv4gTip;
    this.tvCameraName = tvCameraName;
    this.tvCloudStateUsing = tvCloudStateUsing;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemServiceManageCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemServiceManageCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. Attaching is done by
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemServiceManageCameraListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each step first stores its id, then breaks out on null, so after a break id names exactly
    // the lookup that failed. For example, a missing ivShare breaks at the third step with id set
    // to R.id.Uh.
    missingId: {
      id = R.id.Lh;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.Rh;
      ImageView ivInService = ViewBindings.findChildViewById(rootView, id);
      if (ivInService == null) {
        break missingId;
      }

      id = R.id.Uh;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.Lj;
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.Yw;
      TextView tv4gTip = ViewBindings.findChildViewById(rootView, id);
      if (tv4gTip == null) {
        break missingId;
      }

      id = R.id.fx;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.nx;
      TextView tvCloudStateUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStateUsing == null) {
        break missingId;
      }

      id = R.id.Rv;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a RelativeLayout throws
      // ClassCastException here, not the NullPointerException below.
      return new ClItemServiceManageCameraListBinding((RelativeLayout) rootView, ivCamera,
          ivInService, ivShare, mask, tv4gTip, tvCameraName, tvCloudStateUsing, tvOffline);
    }
    // getResourceName gives the full resource name of that id, so the message identifies the view.
    // If the id has no resource entry, that call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
