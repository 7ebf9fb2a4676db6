/*
 * Binds a LinearLayout-rooted layout with sixteen required children: an ImageView, a RecyclerView,
 * a RoundProgressBar, a LinearLayout, four RelativeLayouts and eight TextViews. inflate produces
 * the view tree and passes it to bind, which looks up each id in the order of the fields and stops
 * at the first one not found. Only after all sixteen lookups succeed does bind call the private
 * constructor, so every public field is non-null for the lifetime of the binding.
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

public final class ClActivityCloudManagementServiceManageBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivSwitch;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final RelativeLayout rl;

  @NonNull public final RelativeLayout rlPb;

  @NonNull public final RelativeLayout rlRpb;

  /**
   * Despite its prefix, this field is a LinearLayout, and bind casts the found child to that type.
   */
  @NonNull public final LinearLayout rlSwitch;

  @NonNull public final RelativeLayout rlSwitchRoot;

  /**
   * The only custom view type in this binding; the id lookup must find a RoundProgressBar or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final RoundProgressBar rpb;

  @NonNull public final TextView tvCloudOrderTitle;

  @NonNull public final TextView tvCvrTip;

  @NonNull public final TextView tvExpireTime;

  @NonNull public final TextView tvProgress;

  @NonNull public final TextView tvSave;

  @NonNull public final TextView tvServiceListNumTitle;

  @NonNull public final TextView tvState;

  /**
   * Looked up by R.id.Hw, the same id ClActivityChargeCodeBinding uses for its own tvTip.
   */
  @NonNull public final TextView tvTip;

  private ClActivityCloudManagementServiceManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSwitch, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlPb, @NonNull RelativeLayout rlRpb, @NonNull LinearLayout rlSwitch,
      @NonNull RelativeLayout rlSwitchRoot, @NonNull RoundProgressBar rpb,
      @NonNull TextView tvCloudOrderTitle, @NonNull TextView tvCvrTip,
      @NonNull TextView tvExpireTime, @NonNull TextView tvProgress, @NonNull TextView tvSave,
      @NonNull TextView tvServiceListNumTitle, @NonNull TextView tvState, @NonNull TextView tvTip) {
    // Arguments are positional, and many share a type (four RelativeLayouts, eight TextViews), so
    // swapping two in the call from bind still compiles but binds the wrong view; keep both
    // argument lists in field order.
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.rlPb = rlPb;
    this.rlRpb = rlRpb;
    this.rlSwitch = rlSwitch;
    this.rlSwitchRoot = rlSwitchRoot;
    this.rpb = rpb;
    this.tvCloudOrderTitle = tvCloudOrderTitle;
    this.tvCvrTip = tvCvrTip;
    this.tvExpireTime = tvExpireTime;
    this.tvProgress = tvProgress;
    this.tvSave = tvSave;
    this.tvServiceListNumTitle = tvServiceListNumTitle;
    this.tvState = tvState;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityCloudManagementServiceManageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against a container; the
    // caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityCloudManagementServiceManageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only layout-parameter creation here; the explicit attach below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.E2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityCloudManagementServiceManageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookups follow field order rather than id order, and that order decides which id gets
      // reported: if both rl and tvTip are absent, only the id of rl appears in the exception.
      id = R.id.Wh;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.Pn;
      // The declared type drives the generic cast, so a child with this id that is not a
      // RecyclerView throws ClassCastException instead of falling through to the missing-view
      // report.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ro;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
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

      id = R.id.cp;
      LinearLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.dp;
      RelativeLayout rlSwitchRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchRoot == null) {
        break missingId;
      }

      id = R.id.sp;
      RoundProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
      if (rpb == null) {
        break missingId;
      }

      id = R.id.kx;
      TextView tvCloudOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudOrderTitle == null) {
        break missingId;
      }

      id = R.id.dv;
      TextView tvCvrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCvrTip == null) {
        break missingId;
      }

      id = R.id.ux;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.Fx;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.Gx;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.Nx;
      TextView tvServiceListNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceListNumTitle == null) {
        break missingId;
      }

      id = R.id.Sx;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.Hw;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast requires the layout's top
      // element to be a LinearLayout.
      return new ClActivityCloudManagementServiceManageBinding((LinearLayout) rootView, ivSwitch,
          recyclerView, rl, rlPb, rlRpb, rlSwitch, rlSwitchRoot, rpb, tvCloudOrderTitle, tvCvrTip,
          tvExpireTime, tvProgress, tvSave, tvServiceListNumTitle, tvState, tvTip);
    }
    // id holds the first id that resolved to null, e.g. R.id.Fx when tvProgress is absent, since
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
