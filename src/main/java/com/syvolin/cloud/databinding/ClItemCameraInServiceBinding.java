/*
 * Binds a LinearLayout-rooted item layout to its ImageView ivCamera and TextView tvCameraName.
 * inflate creates the tree from a single layout resource and passes it to bind. bind resolves
 * ivCamera first and tvCameraName second, and constructs the binding only if both exist; the first
 * missing one is named in a NullPointerException.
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

public final class ClItemCameraInServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvCameraName;

  private ClItemCameraInServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCamera,
      @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCameraInServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCameraInServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCameraInServiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in id.
    int id;
    missingId: {
      id = R.id.Lh;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.fx;
      // findChildViewById searches only below rootView. The returned view is cast to TextView on
      // assignment, so a different view class with this id throws ClassCastException.
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      return new ClItemCameraInServiceBinding((LinearLayout) rootView, ivCamera, tvCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so callers get either all fields non-null or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
