/*
 * Binds layout R.layout.n3, a LinearLayout root holding one text view; both inflate overloads
 * inflate that layout and hand its root to bind.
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

public final class ClItemGoogleAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  private ClItemGoogleAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGoogleAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGoogleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the new root rather than the
    // parent. Attaching, if requested, is a separate addView.
    View root = inflater.inflate(R.layout.n3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGoogleAddressBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed. bind returns as soon as R.id.Au is
    // found and otherwise throws a NullPointerException whose message carries that id's resource
    // name.
    int id = R.id.Au;
    TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
    if (tvAddress != null) {
      return new ClItemGoogleAddressBinding((LinearLayout) rootView, tvAddress);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
