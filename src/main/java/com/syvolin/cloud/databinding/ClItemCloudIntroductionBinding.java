/*
 * Binds layout R.layout.h3, whose LinearLayout root holds an image view and a text view. The
 * inflate overloads inflate that layout and hand its root to bind. bind resolves the two children
 * by id and throws a NullPointerException naming the first id it does not find.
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

public final class ClItemCloudIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final LinearLayout llDeviceShareListFriend;

  @NonNull
  public final TextView tvIntroduction;

  private ClItemCloudIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIntroduction, @NonNull LinearLayout llDeviceShareListFriend,
      @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.ivIntroduction = ivIntroduction;
    this.llDeviceShareListFriend = llDeviceShareListFriend;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.kh;
      ImageView ivIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduction == null) {
        break missingId;
      }

      // No lookup is made for this field because it is the root itself, cast to LinearLayout. It
      // can never be missing, and both it and getRoot refer to the same view object.
      LinearLayout llDeviceShareListFriend = (LinearLayout) rootView;

      id = R.id.uv;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      return new ClItemCloudIntroductionBinding((LinearLayout) rootView, ivIntroduction,
          llDeviceShareListFriend, tvIntroduction);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName turns that
    // integer into its resource name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
