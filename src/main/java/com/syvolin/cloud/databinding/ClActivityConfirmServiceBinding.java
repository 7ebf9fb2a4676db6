/*
 * Binds the cl_activity_confirm_service layout, whose root is a RelativeLayout, to eighteen typed
 * fields. Control runs from either inflate overload into bind, or straight into bind for a tree
 * the caller already has. bind resolves the IDs one by one and only then calls the private
 * constructor. An instance is therefore either complete or never created: a missing view ends in
 * an exception that names its ID.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityConfirmServiceBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a RelativeLayout. The cast in bind requires the
   * inflated root to be exactly that type or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and set only by the constructor from bind's non-null results, so
   * code holding a binding can use them without null checks.
   */
  @NonNull
  public final RelativeLayout autoLayout;

  @NonNull
  public final ImageView ivAutoSelect;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Declared as plain View, so any widget class under R.id.line or R.id.line1 passes the lookup
   * without a cast failure. Only absence fails.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * The same R.id.recycler_view is used by the cloud video download layout. Lookups are scoped to
   * this binding's own rootView, so the two do not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlCreate;

  @NonNull
  public final TextView tvAutoPrice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvExtend;

  @NonNull
  public final TextView tvExtendTime;

  @NonNull
  public final TextView tvSelectConfirm;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceDevice;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * Private constructor; bind is the only path that creates instances, which is what keeps the
   * non-null guarantee on every field.
   */
  private ClActivityConfirmServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoLayout, @NonNull ImageView ivAutoSelect,
      @NonNull ImageView ivSelect, @NonNull View line, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlConfirm,
      @NonNull RelativeLayout rlCreate, @NonNull TextView tvAutoPrice, @NonNull TextView tvConfirm,
      @NonNull TextView tvCreate, @NonNull TextView tvExtend, @NonNull TextView tvExtendTime,
      @NonNull TextView tvSelectConfirm, @NonNull TextView tvService,
      @NonNull TextView tvServiceDevice, @NonNull TextView tvServiceName,
      @NonNull TextView tvServiceTime) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.ivAutoSelect = ivAutoSelect;
    this.ivSelect = ivSelect;
    this.line = line;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.rlConfirm = rlConfirm;
    this.rlCreate = rlCreate;
    this.tvAutoPrice = tvAutoPrice;
    this.tvConfirm = tvConfirm;
    this.tvCreate = tvCreate;
    this.tvExtend = tvExtend;
    this.tvExtendTime = tvExtendTime;
    this.tvSelectConfirm = tvSelectConfirm;
    this.tvService = tvService;
    this.tvServiceDevice = tvServiceDevice;
    this.tvServiceName = tvServiceName;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityConfirmServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root carries no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityConfirmServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned View is the layout root rather than the
    // parent. Attachment, when requested, is done separately with addView.
    View root = inflater.inflate(R.layout.cl_activity_confirm_service, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout that lacks a required ID fails
    // right away instead of leaving a null field.
    return bind(root);
  }

  @NonNull
  public static ClActivityConfirmServiceBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order and stop at the first null. If both tv_create and
    // tv_service_time are missing, tv_create is reported because it is the eleventh check and
    // tv_service_time the eighteenth.
    missingId: {
      id = R.id.auto_layout;
      RelativeLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.iv_auto_select;
      ImageView ivAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast narrows this result beyond View, which is why line and line1 can be any widget
      // class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rl_create;
      RelativeLayout rlCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlCreate == null) {
        break missingId;
      }

      id = R.id.tv_auto_price;
      TextView tvAutoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_extend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      id = R.id.tv_extend_time;
      TextView tvExtendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendTime == null) {
        break missingId;
      }

      id = R.id.tv_select_confirm;
      TextView tvSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectConfirm == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_device;
      TextView tvServiceDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDevice == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ClActivityConfirmServiceBinding((RelativeLayout) rootView, autoLayout,
          ivAutoSelect, ivSelect, line, line1, recyclerView, rlConfirm, rlCreate, tvAutoPrice,
          tvConfirm, tvCreate, tvExtend, tvExtendTime, tvSelectConfirm, tvService, tvServiceDevice,
          tvServiceName, tvServiceTime);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example "<package>:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, so a caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
