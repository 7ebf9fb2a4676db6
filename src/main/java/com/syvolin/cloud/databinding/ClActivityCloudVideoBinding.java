/*
 * Binds a layout resource whose FrameLayout root holds one FrameLayout child, exposed as
 * fragmentContainer. inflate builds the hierarchy and passes it to bind, which either returns the
 * holder or throws NullPointerException naming the missing id.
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

public final class ClActivityCloudVideoBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * Looked up through R.id.Ae, the container id shared with the CloudManagement and CloudMy
   * bindings.
   */
  @NonNull public final FrameLayout fragmentContainer;

  private ClActivityCloudVideoBinding(@NonNull FrameLayout rootView,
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
  public static ClActivityCloudVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityCloudVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters; attaching happens in the addView
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.G2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityCloudVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.Ae;
      // The declared type drives the generic cast, so a non-FrameLayout child under this id throws
      // ClassCastException rather than returning null.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when the container lookup succeeded; the root must itself be a FrameLayout
      // for this cast.
      return new ClActivityCloudVideoBinding((FrameLayout) rootView, fragmentContainer);
    }
    // This is the only lookup, so the message always carries R.id.Ae's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
