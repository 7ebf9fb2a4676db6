/*
 * Binds a layout resource whose FrameLayout root contains one FrameLayout child that serves as
 * fragmentContainer. inflate builds the hierarchy, and bind resolves that single id, throwing
 * NullPointerException with the id's resource name when it is absent.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityCloudManagementBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * Found via R.id.Ae, the same id the CloudMy and CloudVideo bindings use for their
   * fragmentContainer fields.
   */
  @NonNull public final FrameLayout fragmentContainer;

  private ClActivityCloudManagementBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityCloudManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityCloudManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attaching waits for the addView call,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityCloudManagementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.Ae;
      // The child must be a FrameLayout; a view of another class under this id throws
      // ClassCastException at this assignment.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ClActivityCloudManagementBinding((FrameLayout) rootView, fragmentContainer);
    }
    // Reached only when the lookup returned null, so the message names R.id.Ae's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
