/*
 * Binds a popup layout with a LinearLayout root holding two LinearLayout sections, a RecyclerView
 * and several text views. inflate produces the view tree and passes it to bind, which fetches nine
 * children by id in field order. The private constructor is called only when every lookup is
 * non-null, so callers can use any field without null checks. A missing child ends bind with a
 * NullPointerException whose message is "Missing required view with ID: " followed by that id's
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class LayoutPayResultPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout layoutPayHasData;

  @NonNull
  public final LinearLayout layoutPayNotData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoMineSetting;

  @NonNull
  public final TextView tvNotDataHint;

  @NonNull
  public final TextView tvSelectDevice;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStartService;

  /**
   * Private, so the root and all nine child references come only from bind's checked lookups.
   */
  private LayoutPayResultPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWechat,
      @NonNull LinearLayout layoutPayHasData, @NonNull LinearLayout layoutPayNotData,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvGoMineSetting,
      @NonNull TextView tvNotDataHint, @NonNull TextView tvSelectDevice, @NonNull TextView tvSkip,
      @NonNull TextView tvStartService) {
    this.rootView = rootView;
    this.ivWechat = ivWechat;
    this.layoutPayHasData = layoutPayHasData;
    this.layoutPayNotData = layoutPayNotData;
    this.recyclerView = recyclerView;
    this.tvGoMineSetting = tvGoMineSetting;
    this.tvNotDataHint = tvNotDataHint;
    this.tvSelectDevice = tvSelectDevice;
    this.tvSkip = tvSkip;
    this.tvStartService = tvStartService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayResultPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are inherited from a container and nothing is attached;
    // the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayResultPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the popup's own LinearLayout instead of parent, so bind gets
    // the root it casts. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.E5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayResultPopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.Xh;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.pi;
      // The assignment casts the found view to LinearLayout. A child with this id of another type
      // therefore fails with a ClassCastException rather than the missing-view exception.
      LinearLayout layoutPayHasData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayHasData == null) {
        break missingId;
      }

      id = R.id.qi;
      LinearLayout layoutPayNotData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayNotData == null) {
        break missingId;
      }

      id = R.id.Pn;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vx;
      TextView tvGoMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMineSetting == null) {
        break missingId;
      }

      id = R.id.Bx;
      TextView tvNotDataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDataHint == null) {
        break missingId;
      }

      id = R.id.Hx;
      TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      id = R.id.Qx;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.Rx;
      TextView tvStartService = ViewBindings.findChildViewById(rootView, id);
      if (tvStartService == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a LinearLayout.
      return new LayoutPayResultPopBinding((LinearLayout) rootView, ivWechat, layoutPayHasData,
          layoutPayNotData, recyclerView, tvGoMineSetting, tvNotDataHint, tvSelectDevice, tvSkip,
          tvStartService);
    }
    // Example: if only tvSkip's lookup fails, seven lookups have already succeeded, id still holds
    // R.id.Qx, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
