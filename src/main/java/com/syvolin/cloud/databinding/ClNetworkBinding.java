/*
 * Exposes a LinearLayout-rooted layout with a MarqueeTextView and an ImageView as final fields.
 * The root itself is also exposed as noNetworkRelative. Both inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the two children by ID, throwing with the first missing
 * resource name, then builds the binding.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;
import com.syvolin.cloud.widget.MarqueeTextView;

public final class ClNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView netText;

  @NonNull
  public final ImageView noNetworkDeleteImage;

  @NonNull
  public final LinearLayout noNetworkRelative;

  private ClNetworkBinding(@NonNull LinearLayout rootView, @NonNull MarqueeTextView netText,
      @NonNull ImageView noNetworkDeleteImage, @NonNull LinearLayout noNetworkRelative) {
    this.rootView = rootView;
    this.netText = netText;
    this.noNetworkDeleteImage = noNetworkDeleteImage;
    this.noNetworkRelative = noNetworkRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params without attaching; attaching with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.B3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so a view under this ID that is not a MarqueeTextView throws
      // ClassCastException at this assignment.
      id = R.id.Bl;
      MarqueeTextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      id = R.id.Ol;
      ImageView noNetworkDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkDeleteImage == null) {
        break missingId;
      }

      // The root itself is used as noNetworkRelative, so it needs no lookup and cannot be missing.
      // noNetworkRelative and getRoot therefore return the same LinearLayout, and a change to one
      // shows in the other.
      LinearLayout noNetworkRelative = (LinearLayout) rootView;

      // Both casts throw ClassCastException if the root is not a LinearLayout.
      return new ClNetworkBinding((LinearLayout) rootView, netText, noNetworkDeleteImage,
          noNetworkRelative);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
