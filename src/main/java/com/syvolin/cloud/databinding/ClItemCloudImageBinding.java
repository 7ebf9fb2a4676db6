/*
 * Gives typed, non-null access to the views of layout R.layout.g3: an image view, two text views
 * and an inner RelativeLayout. Both inflate overloads end in bind, which can also be called on a
 * view inflated elsewhere. bind resolves each child by id in a fixed order and stops at the first
 * one it cannot find, so the private constructor only ever receives found views.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.RoundImageView2;
import com.syvolin.cloud.R;

public final class ClItemCloudImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView2 itemCloudImageSrc;

  @NonNull
  public final TextView itemCloudImageTime;

  @NonNull
  public final TextView itemTypeInfo;

  @NonNull
  public final RelativeLayout titleRl;

  private ClItemCloudImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView2 itemCloudImageSrc, @NonNull TextView itemCloudImageTime,
      @NonNull TextView itemTypeInfo, @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.itemCloudImageSrc = itemCloudImageSrc;
    this.itemCloudImageTime = itemCloudImageTime;
    this.itemTypeInfo = itemTypeInfo;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes LayoutInflater return the new root rather
    // than the parent, so bind always receives the layout's own root. Attaching is then done by
    // addView.
    View root = inflater.inflate(R.layout.g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that came back
    // null. For example, if R.id.Dg is absent, R.id.Cg succeeds, the break leaves id at R.id.Dg
    // and the message names that id.
    missingId: {
      id = R.id.Cg;
      RoundImageView2 itemCloudImageSrc = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudImageSrc == null) {
        break missingId;
      }

      id = R.id.Dg;
      TextView itemCloudImageTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudImageTime == null) {
        break missingId;
      }

      id = R.id.Eg;
      TextView itemTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeInfo == null) {
        break missingId;
      }

      id = R.id.St;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      return new ClItemCloudImageBinding((RelativeLayout) rootView, itemCloudImageSrc,
          itemCloudImageTime, itemTypeInfo, titleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
