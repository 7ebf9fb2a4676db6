/*
 * Exposes a LinearLayout-rooted layout holding layouts, images, a RoundProgressBar, a RecyclerView
 * and several TextViews, fifteen children in all, as final fields. Both inflate overloads inflate
 * the same layout resource and hand the root to bind. bind is the only place instances are built,
 * and it resolves every child by ID before the private constructor runs. It stops at the first
 * absent view with a NullPointerException naming that view's resource. The fields are set once and
 * never reassigned, so a binding stays tied to the views it was built from.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.cloud.R;

public final class ClLayoutRenewServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoLayout;

  @NonNull
  public final ImageView ivAutoSelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlCameraList;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final RelativeLayout rlRpb;

  @NonNull
  public final RoundProgressBar rpb;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final TextView tvAutoPrice;

  @NonNull
  public final TextView tvCloudOrderTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvMaxCameraNumTitle;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so bind is the only way in; it stores the root plus the fifteen children exactly as
   * bind found them, sixteen views in total.
   */
  private ClLayoutRenewServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoLayout, @NonNull ImageView ivAutoSelect,
      @NonNull ImageView ivSelect, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlCameraList, @NonNull RelativeLayout rlPb,
      @NonNull RelativeLayout rlRpb, @NonNull RoundProgressBar rpb, @NonNull RecyclerView rvCamera,
      @NonNull TextView tvAutoPrice, @NonNull TextView tvCloudOrderTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvExpireTime,
      @NonNull TextView tvMaxCameraNumTitle, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.ivAutoSelect = ivAutoSelect;
    this.ivSelect = ivSelect;
    this.rl = rl;
    this.rlCameraList = rlCameraList;
    this.rlPb = rlPb;
    this.rlRpb = rlRpb;
    this.rpb = rpb;
    this.rvCamera = rvCamera;
    this.tvAutoPrice = tvAutoPrice;
    this.tvCloudOrderTitle = tvCloudOrderTitle;
    this.tvEmpty = tvEmpty;
    this.tvExpireTime = tvExpireTime;
    this.tvMaxCameraNumTitle = tvMaxCameraNumTitle;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutRenewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no parent to build layout params from, so the root's XML
    // layout attributes are dropped until a caller adds the root to a parent with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutRenewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, and attachToParent is always false here;
    // attaching happens by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.x3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutRenewServiceBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in a fixed order, and each assigns id before searching. If the twelfth,
    // R.id.mv for tvEmpty, is absent, control leaves the block with id equal to R.id.mv, the
    // message names that resource, and the three later lookups never run. Reordering these steps
    // changes which missing view gets reported first.
    missingId: {
      id = R.id.x7;
      LinearLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.Ng;
      ImageView ivAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSelect == null) {
        break missingId;
      }

      id = R.id.xh;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ro;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.Ro;
      RelativeLayout rlCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraList == null) {
        break missingId;
      }

      id = R.id.Yo;
      RelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.bp;
      RelativeLayout rlRpb = ViewBindings.findChildViewById(rootView, id);
      if (rlRpb == null) {
        break missingId;
      }

      id = R.id.sp;
      // findChildViewById is generic, so the cast to RoundProgressBar happens at this assignment;
      // a view of another type under this ID throws ClassCastException here rather than returning
      // null.
      RoundProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
      if (rpb == null) {
        break missingId;
      }

      id = R.id.Dp;
      RecyclerView rvCamera = ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.Hu;
      TextView tvAutoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrice == null) {
        break missingId;
      }

      id = R.id.kx;
      TextView tvCloudOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudOrderTitle == null) {
        break missingId;
      }

      id = R.id.mv;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.ux;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.xx;
      TextView tvMaxCameraNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCameraNumTitle == null) {
        break missingId;
      }

      id = R.id.Fx;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; casting the root throws ClassCastException
      // if it is not a LinearLayout.
      return new ClLayoutRenewServiceBinding((LinearLayout) rootView, autoLayout, ivAutoSelect,
          ivSelect, rl, rlCameraList, rlPb, rlRpb, rpb, rvCamera, tvAutoPrice, tvCloudOrderTitle,
          tvEmpty, tvExpireTime, tvMaxCameraNumTitle, tvProgress);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // can itself throw Resources.NotFoundException for an ID the resources do not know.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
