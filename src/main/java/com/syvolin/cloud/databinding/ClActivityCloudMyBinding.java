/*
 * Binds a FrameLayout-rooted layout that holds a FrameLayout fragment container and a
 * RelativeLayout. inflate creates the hierarchy and calls bind, which resolves the container
 * first, then the RelativeLayout. If either id is not found, bind throws NullPointerException
 * naming that id's resource.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityCloudMyBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * Resolved through R.id.Ae, the id the CloudManagement and CloudVideo bindings also use for
   * their containers.
   */
  @NonNull public final FrameLayout fragmentContainer;

  @NonNull public final RelativeLayout rlPurchaseContent;

  private ClActivityCloudMyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout rlPurchaseContent) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rlPurchaseContent = rlPurchaseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityCloudMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout attributes unresolved against any
    // container; the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityCloudMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; attaching waits for addView below, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.F2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityCloudMyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.Ae;
      // A child under this id that is not a FrameLayout throws ClassCastException here, because
      // the declared type drives the generic cast.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Runs only after the container was found, so when both children are missing the reported id
      // is R.id.Ae, not R.id.Ho.
      id = R.id.Ho;
      RelativeLayout rlPurchaseContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContent == null) {
        break missingId;
      }

      // The cast to FrameLayout requires the layout's top element to be a FrameLayout.
      return new ClActivityCloudMyBinding((FrameLayout) rootView, fragmentContainer,
          rlPurchaseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
