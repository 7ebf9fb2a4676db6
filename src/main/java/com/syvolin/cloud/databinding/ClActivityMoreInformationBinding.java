/*
 * Binds the cl_activity_more_information layout, a LinearLayout root holding two TextViews.
 * inflate builds the tree and passes it to bind, which finds both views before calling the private
 * constructor, or throws naming the first ID not found.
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

public final class ClActivityMoreInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvFaq;

  private ClActivityMoreInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisconnect, @NonNull TextView tvFaq) {
    this.rootView = rootView;
    this.tvDisconnect = tvDisconnect;
    this.tvFaq = tvFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityMoreInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityMoreInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.cl_activity_more_information, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityMoreInformationBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // If tv_disconnect is missing, the break leaves id equal to R.id.tv_disconnect and tv_faq is
    // never searched. The message then ends with ":id/tv_disconnect".
    missingId: {
      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ClActivityMoreInformationBinding((LinearLayout) rootView, tvDisconnect, tvFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
