/*
 * Binds a LinearLayout-rooted view tree to its three required TextViews: cloudImageSubtitle,
 * cloudImageSubtitle2 and cloudImageTitle. Both inflate overloads create the tree from one layout
 * resource and call bind. bind resolves the ids in that order and constructs the binding only when
 * all three are found; otherwise it throws a NullPointerException with the missing id's resource
 * name.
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

public final class ClGridItemCloudTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudImageSubtitle;

  @NonNull
  public final TextView cloudImageSubtitle2;

  @NonNull
  public final TextView cloudImageTitle;

  private ClGridItemCloudTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudImageSubtitle, @NonNull TextView cloudImageSubtitle2,
      @NonNull TextView cloudImageTitle) {
    this.rootView = rootView;
    this.cloudImageSubtitle = cloudImageSubtitle;
    this.cloudImageSubtitle2 = cloudImageSubtitle2;
    this.cloudImageTitle = cloudImageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClGridItemCloudTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClGridItemCloudTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClGridItemCloudTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in id.
    int id;
    missingId: {
      // Lookups run in field order. If only cloudImageTitle is missing, the first two succeed and
      // the thrown message names that third id.
      id = R.id.ta;
      TextView cloudImageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageSubtitle == null) {
        break missingId;
      }

      id = R.id.ua;
      TextView cloudImageSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageSubtitle2 == null) {
        break missingId;
      }

      id = R.id.va;
      TextView cloudImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageTitle == null) {
        break missingId;
      }

      return new ClGridItemCloudTitleBinding((LinearLayout) rootView, cloudImageSubtitle,
          cloudImageSubtitle2, cloudImageTitle);
    }
    // id still holds whichever lookup broke out, so the message names that view rather than the
    // first or last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
