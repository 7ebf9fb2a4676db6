/*
 * Binds layout R.layout.l3, whose LinearLayout root contains one text view. The root doubles as
 * the addCloudDeviceLayout field, so bind performs a single lookup and throws a
 * NullPointerException naming R.id.C0 when that text view is missing.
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

public final class ClItemCloudManagerDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCloudDeviceLayout;

  @NonNull
  public final TextView addDeviceCountText;

  private ClItemCloudManagerDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCloudDeviceLayout, @NonNull TextView addDeviceCountText) {
    this.rootView = rootView;
    this.addCloudDeviceLayout = addCloudDeviceLayout;
    this.addDeviceCountText = addDeviceCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudManagerDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudManagerDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the call returns the inflated root, which bind requires,
    // instead of the parent.
    View root = inflater.inflate(R.layout.l3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudManagerDetailBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This field is the root itself, cast rather than searched for, so it cannot be missing. A
      // root that is not a LinearLayout throws ClassCastException here before any lookup.
      LinearLayout addCloudDeviceLayout = (LinearLayout) rootView;

      // id is assigned before the only break, so it is definitely assigned when control reaches
      // the error path below.
      id = R.id.C0;
      TextView addDeviceCountText = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceCountText == null) {
        break missingId;
      }

      return new ClItemCloudManagerDetailBottomBinding((LinearLayout) rootView,
          addCloudDeviceLayout, addDeviceCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
