/*
 * Binds layout R.layout.j3, a RelativeLayout root with two image views and four text views,
 * exposed as final fields that bind fills. The inflate overloads inflate the layout and call bind
 * on its root. bind looks the six children up in declaration order and raises a
 * NullPointerException naming the first id that returns null, so a returned binding has every
 * field set. Its first five ids match those of ClItemCloudManagementDeviceListGridBinding.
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

public final class ClItemCloudManagementDeviceListLinearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCloudState;

  @NonNull
  public final TextView tvCloudTip;

  @NonNull
  public final TextView tvExpireTime;

  private ClItemCloudManagementDeviceListLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivShare, @NonNull TextView tvCameraName,
      @NonNull TextView tvCloudState, @NonNull TextView tvCloudTip,
      @NonNull TextView tvExpireTime) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivShare = ivShare;
    this.tvCameraName = tvCameraName;
    this.tvCloudState = tvCloudState;
    this.tvCloudTip = tvCloudTip;
    this.tvExpireTime = tvExpireTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudManagementDeviceListLinearBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudManagementDeviceListLinearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToParent false, the inflater
    // returns the new root, which bind needs, and attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.j3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudManagementDeviceListLinearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.Lh;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.Uh;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.fx;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.mx;
      TextView tvCloudState = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudState == null) {
        break missingId;
      }

      id = R.id.ox;
      TextView tvCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTip == null) {
        break missingId;
      }

      // R.id.ux is checked last, so a missing R.id.ux is reported only when the five earlier
      // lookups have all succeeded.
      id = R.id.ux;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of a missing-view error.
      return new ClItemCloudManagementDeviceListLinearBinding((RelativeLayout) rootView, ivCamera,
          ivShare, tvCameraName, tvCloudState, tvCloudTip, tvExpireTime);
    }
    // Reached only through a break. getResourceName converts the id left by the failed lookup into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
