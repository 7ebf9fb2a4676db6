/*
 * Binds one view tree, rooted in a LinearLayout, to typed references for its twenty-two required
 * child views, held as public final fields. Either inflate path builds the tree from the layout
 * resource and hands it to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after every lookup has succeeded. The first id that finds no view ends
 * the lookups, and a NullPointerException reports it by resource name, so a returned binding never
 * holds a null field.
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

import com.syvolin.base.view.CenterTextView;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.cloud.R;

/**
 * The local variables in bind take whatever findChildViewById returns through an unchecked generic
 * cast. The view with each id must therefore really be a LabelLayout, CenterTextView, TextView and
 * so on, or the assignment throws ClassCastException.
 */
public final class ClFragmentCloudMyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower LinearLayout type, so callers can use
   * LinearLayout methods on it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout buyMyCloudLabel;

  @NonNull
  public final TextView cloudCameraNameText;

  @NonNull
  public final ImageView cloudCameraSnapImg;

  @NonNull
  public final TextView cloudDueDateText;

  @NonNull
  public final TextView cloudUploadVideoText;

  @NonNull
  public final CenterTextView ctvUrl;

  @NonNull
  public final LabelLayout enterMyCloud;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final LinearLayout freeChargeBtn;

  @NonNull
  public final LinearLayout freeChargeLayout;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final LinearLayout llCloudExpireReminder;

  @NonNull
  public final LabelLayout myCloudExplain;

  @NonNull
  public final LabelLayout myCloudMode;

  @NonNull
  public final LabelLayout myCloudPeopleStatistics;

  @NonNull
  public final LabelLayout myCloudSwitch;

  @NonNull
  public final LabelLayout myCloudVideoDownload;

  @NonNull
  public final LabelLayout myDeviceManager;

  @NonNull
  public final LabelLayout myOrderLabel;

  @NonNull
  public final TextView popMessage;

  @NonNull
  public final TextView serviceTimeText;

  @NonNull
  public final TextView switchhint;

  /**
   * Private, so instances come only from bind, which has already rejected every null view; the
   * constructor itself only stores its arguments.
   */
  private ClFragmentCloudMyBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout buyMyCloudLabel, @NonNull TextView cloudCameraNameText,
      @NonNull ImageView cloudCameraSnapImg, @NonNull TextView cloudDueDateText,
      @NonNull TextView cloudUploadVideoText, @NonNull CenterTextView ctvUrl,
      @NonNull LabelLayout enterMyCloud, @NonNull TextView expireTimeText,
      @NonNull LinearLayout freeChargeBtn, @NonNull LinearLayout freeChargeLayout,
      @NonNull ImageView ivPopClose, @NonNull LinearLayout llCloudExpireReminder,
      @NonNull LabelLayout myCloudExplain, @NonNull LabelLayout myCloudMode,
      @NonNull LabelLayout myCloudPeopleStatistics, @NonNull LabelLayout myCloudSwitch,
      @NonNull LabelLayout myCloudVideoDownload, @NonNull LabelLayout myDeviceManager,
      @NonNull LabelLayout myOrderLabel, @NonNull TextView popMessage,
      @NonNull TextView serviceTimeText, @NonNull TextView switchhint) {
    this.rootView = rootView;
    this.buyMyCloudLabel = buyMyCloudLabel;
    this.cloudCameraNameText = cloudCameraNameText;
    this.cloudCameraSnapImg = cloudCameraSnapImg;
    this.cloudDueDateText = cloudDueDateText;
    this.cloudUploadVideoText = cloudUploadVideoText;
    this.ctvUrl = ctvUrl;
    this.enterMyCloud = enterMyCloud;
    this.expireTimeText = expireTimeText;
    this.freeChargeBtn = freeChargeBtn;
    this.freeChargeLayout = freeChargeLayout;
    this.ivPopClose = ivPopClose;
    this.llCloudExpireReminder = llCloudExpireReminder;
    this.myCloudExplain = myCloudExplain;
    this.myCloudMode = myCloudMode;
    this.myCloudPeopleStatistics = myCloudPeopleStatistics;
    this.myCloudSwitch = myCloudSwitch;
    this.myCloudVideoDownload = myCloudVideoDownload;
    this.myDeviceManager = myDeviceManager;
    this.myOrderLabel = myOrderLabel;
    this.popMessage = popMessage;
    this.serviceTimeText = serviceTimeText;
    this.switchhint = switchhint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no parent from which
   * to take layout parameters.
   */
  @NonNull
  public static ClFragmentCloudMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentCloudMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout parameters here; the explicit
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.Y2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in parent before bind runs, so if bind throws for a missing child, the
    // view stays attached.
    return bind(root);
  }

  @NonNull
  public static ClFragmentCloudMyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in id.
    int id;
    // For example, if the first five lookups succeed and the sixth finds nothing, id still holds
    // R.id.xb at the throw, and the lookups after it never run.
    missingId: {
      id = R.id.g9;
      // findChildViewById searches only the descendants of rootView and returns null when nothing
      // has the id, which is the only condition each check below tests.
      LabelLayout buyMyCloudLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyMyCloudLabel == null) {
        break missingId;
      }

      id = R.id.la;
      TextView cloudCameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cloudCameraNameText == null) {
        break missingId;
      }

      id = R.id.ma;
      ImageView cloudCameraSnapImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudCameraSnapImg == null) {
        break missingId;
      }

      id = R.id.na;
      TextView cloudDueDateText = ViewBindings.findChildViewById(rootView, id);
      if (cloudDueDateText == null) {
        break missingId;
      }

      id = R.id.xa;
      TextView cloudUploadVideoText = ViewBindings.findChildViewById(rootView, id);
      if (cloudUploadVideoText == null) {
        break missingId;
      }

      id = R.id.xb;
      CenterTextView ctvUrl = ViewBindings.findChildViewById(rootView, id);
      if (ctvUrl == null) {
        break missingId;
      }

      id = R.id.qd;
      LabelLayout enterMyCloud = ViewBindings.findChildViewById(rootView, id);
      if (enterMyCloud == null) {
        break missingId;
      }

      id = R.id.Xd;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.Ee;
      LinearLayout freeChargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeBtn == null) {
        break missingId;
      }

      id = R.id.Fe;
      LinearLayout freeChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeLayout == null) {
        break missingId;
      }

      id = R.id.uh;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.Pi;
      LinearLayout llCloudExpireReminder = ViewBindings.findChildViewById(rootView, id);
      if (llCloudExpireReminder == null) {
        break missingId;
      }

      id = R.id.hl;
      LabelLayout myCloudExplain = ViewBindings.findChildViewById(rootView, id);
      if (myCloudExplain == null) {
        break missingId;
      }

      id = R.id.il;
      LabelLayout myCloudMode = ViewBindings.findChildViewById(rootView, id);
      if (myCloudMode == null) {
        break missingId;
      }

      id = R.id.jl;
      LabelLayout myCloudPeopleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (myCloudPeopleStatistics == null) {
        break missingId;
      }

      id = R.id.kl;
      LabelLayout myCloudSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myCloudSwitch == null) {
        break missingId;
      }

      id = R.id.ll;
      LabelLayout myCloudVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (myCloudVideoDownload == null) {
        break missingId;
      }

      id = R.id.nl;
      LabelLayout myDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceManager == null) {
        break missingId;
      }

      id = R.id.ol;
      LabelLayout myOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (myOrderLabel == null) {
        break missingId;
      }

      id = R.id.Wm;
      TextView popMessage = ViewBindings.findChildViewById(rootView, id);
      if (popMessage == null) {
        break missingId;
      }

      id = R.id.Xq;
      TextView serviceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeText == null) {
        break missingId;
      }

      id = R.id.Bs;
      TextView switchhint = ViewBindings.findChildViewById(rootView, id);
      if (switchhint == null) {
        break missingId;
      }

      // The cast of rootView comes only after every child is found, so a root of another type
      // passes all lookups and then fails here with ClassCastException.
      return new ClFragmentCloudMyBinding((LinearLayout) rootView, buyMyCloudLabel,
          cloudCameraNameText, cloudCameraSnapImg, cloudDueDateText, cloudUploadVideoText, ctvUrl,
          enterMyCloud, expireTimeText, freeChargeBtn, freeChargeLayout, ivPopClose,
          llCloudExpireReminder, myCloudExplain, myCloudMode, myCloudPeopleStatistics, myCloudSwitch,
          myCloudVideoDownload, myDeviceManager, myOrderLabel, popMessage, serviceTimeText,
          switchhint);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message, and throws Resources.NotFoundException instead if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so callers see either a fully populated binding or this
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
