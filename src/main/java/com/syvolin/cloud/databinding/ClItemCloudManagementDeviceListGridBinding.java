/*
 * Binds layout R.layout.i3, a RelativeLayout root with two image views and three text views, and
 * gives callers each child as a final field. Either inflate overload inflates the layout and
 * passes its root to bind. bind checks the five children by id in declaration order and throws a
 * NullPointerException that names the first missing one. The five ids are the same ones bound by
 * ClItemCloudManagementDeviceListLinearBinding, which adds only R.id.ux.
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

public final class ClItemCloudManagementDeviceListGridBinding implements ViewBinding {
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

  private ClItemCloudManagementDeviceListGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivShare, @NonNull TextView tvCameraName,
      @NonNull TextView tvCloudState, @NonNull TextView tvCloudTip) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivShare = ivShare;
    this.tvCameraName = tvCameraName;
    this.tvCloudState = tvCloudState;
    this.tvCloudTip = tvCloudTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudManagementDeviceListGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudManagementDeviceListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to LayoutInflater, so the inflater returns this layout's
    // root rather than the parent. The optional attach follows as a separate addView.
    View root = inflater.inflate(R.layout.i3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudManagementDeviceListGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it searched for. If
    // R.id.mx is absent, the lookups for R.id.Lh, R.id.Uh and R.id.fx pass and the error names
    // R.id.mx.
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

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ClItemCloudManagementDeviceListGridBinding((RelativeLayout) rootView, ivCamera,
          ivShare, tvCameraName, tvCloudState, tvCloudTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
