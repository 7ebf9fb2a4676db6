/*
 * Gives typed, non-null field access to the 23 child views of the R.layout.T2 layout, whose root
 * must be a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up each child by id in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it, and otherwise hands every view to the private
 * constructor. Callers can also call bind directly on a view they inflated themselves; getRoot
 * returns the root so the caller can place it in a hierarchy.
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

public final class ClCloudManagementServiceItemLayoutBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; getRoot returns it, and each public field
   * below is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final View redDot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlCameraList;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final RelativeLayout rlRpb;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Declared as the RoundProgressBar view type, so bind requires the view with this id to be of
   * that class.
   */
  @NonNull
  public final RoundProgressBar rpb;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCameraNum;

  @NonNull
  public final TextView tvChangeServiceTip;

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

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private ClCloudManagementServiceItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivManager, @NonNull View line, @NonNull LinearLayout llEmpty,
      @NonNull View redDot, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlCameraList, @NonNull RelativeLayout rlPb,
      @NonNull RelativeLayout rlRpb, @NonNull RelativeLayout rlTitle,
      @NonNull RoundProgressBar rpb, @NonNull RecyclerView rvCamera, @NonNull TextView tvBottom,
      @NonNull TextView tvCameraNum, @NonNull TextView tvChangeServiceTip,
      @NonNull TextView tvCloudOrderTitle, @NonNull TextView tvEmpty, @NonNull TextView tvExpireTime,
      @NonNull TextView tvMaxCameraNumTitle, @NonNull TextView tvProgress,
      @NonNull TextView tvState, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivManager = ivManager;
    this.line = line;
    this.llEmpty = llEmpty;
    this.redDot = redDot;
    this.rl = rl;
    this.rlCamera = rlCamera;
    this.rlCameraList = rlCameraList;
    this.rlPb = rlPb;
    this.rlRpb = rlRpb;
    this.rlTitle = rlTitle;
    this.rpb = rpb;
    this.rvCamera = rvCamera;
    this.tvBottom = tvBottom;
    this.tvCameraNum = tvCameraNum;
    this.tvChangeServiceTip = tvChangeServiceTip;
    this.tvCloudOrderTitle = tvCloudOrderTitle;
    this.tvEmpty = tvEmpty;
    this.tvExpireTime = tvExpireTime;
    this.tvMaxCameraNumTitle = tvMaxCameraNumTitle;
    this.tvProgress = tvProgress;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * Returns the same instance on every call; when inflate ran with attachToParent false, attaching
   * this root is the caller's job.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static ClCloudManagementServiceItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout params even when it is not attached to. When
   * attachToParent is true, parent is dereferenced, so it must be non-null in that case.
   */
  @NonNull
  public static ClCloudManagementServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that the inflater returns the inflated root rather than the parent,
    // which bind needs; attaching is done separately by the addView call below.
    View root = inflater.inflate(R.layout.T2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the 23 ids is absent under rootView, and
   * ClassCastException if rootView is not a RelativeLayout or a found view does not match its
   * field's type.
   */
  @NonNull
  public static ClCloudManagementServiceItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it still holds the failing id;
      // for example, if ivManager and line are found but llEmpty is not, the exception reports the
      // llEmpty lookup's id.
      id = R.id.ph;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.Bi;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.cj;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.Qn;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.ro;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.Qo;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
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

      id = R.id.fp;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sp;
      // The generic lookup casts at this assignment, so a view of another class carrying this id
      // throws ClassCastException rather than the missing-view error.
      RoundProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
      if (rpb == null) {
        break missingId;
      }

      id = R.id.Dp;
      RecyclerView rvCamera = ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.dx;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.gx;
      TextView tvCameraNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNum == null) {
        break missingId;
      }

      id = R.id.Tu;
      TextView tvChangeServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeServiceTip == null) {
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

      id = R.id.Sx;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.Vx;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last of the 23 lookups, so reaching the return below means every required view
      // was found.
      id = R.id.xy;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a layout whose root is not a
      // RelativeLayout fails here even though every child was present.
      return new ClCloudManagementServiceItemLayoutBinding((RelativeLayout) rootView, ivManager,
          line, llEmpty, redDot, rl, rlCamera, rlCameraList, rlPb, rlRpb, rlTitle, rpb, rvCamera,
          tvBottom, tvCameraNum, tvChangeServiceTip, tvCloudOrderTitle, tvEmpty, tvExpireTime,
          tvMaxCameraNumTitle, tvProgress, tvState, tvTitle, vLine);
    }
    // This is reached only through a break. getResourceName yields the id's full
    // package:type/entry name, which is appended to the message so the log shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
