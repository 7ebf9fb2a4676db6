/*
 * Binds layout R.layout.k3, a LinearLayout root containing two image views and two text views.
 * Callers inflate it through either inflate overload or pass an existing root to bind. bind
 * resolves R.id.rc, R.id.sc, R.id.tc and R.id.uc in that order and builds the binding only when
 * all four exist; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ClItemCloudManagerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNickname;

  @NonNull
  public final ImageView deviceSelectIcon;

  @NonNull
  public final TextView deviceStateText;

  private ClItemCloudManagerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceNickname,
      @NonNull ImageView deviceSelectIcon, @NonNull TextView deviceStateText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNickname = deviceNickname;
    this.deviceSelectIcon = deviceSelectIcon;
    this.deviceStateText = deviceStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always runs on the new
    // root. A requested attach is done with addView.
    View root = inflater.inflate(R.layout.k3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudManagerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks straight to the throw with id still holding the failed id. For example,
    // if only R.id.tc is absent, the first two lookups pass, R.id.uc is never looked up and the
    // message names R.id.tc.
    missingId: {
      id = R.id.rc;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.sc;
      TextView deviceNickname = ViewBindings.findChildViewById(rootView, id);
      if (deviceNickname == null) {
        break missingId;
      }

      id = R.id.tc;
      ImageView deviceSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectIcon == null) {
        break missingId;
      }

      id = R.id.uc;
      TextView deviceStateText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateText == null) {
        break missingId;
      }

      return new ClItemCloudManagerDetailBinding((LinearLayout) rootView, deviceIcon,
          deviceNickname, deviceSelectIcon, deviceStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
