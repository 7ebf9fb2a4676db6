/*
 * Gives typed, non-null access to five views of the R.layout.V2 layout, including one EditText for
 * text entry, under a LinearLayout root. The inflate overloads inflate that layout and delegate to
 * bind. bind resolves each id in order, throws a NullPointerException naming the first one that is
 * absent, and constructs the binding only when all five are present.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClDialogExchangeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponDetail;

  @NonNull
  public final LinearLayout couponDetailLayout;

  /**
   * The single editable view in this binding; reading the entered text is left to the caller
   * through this field.
   */
  @NonNull
  public final EditText couponExchangeCode;

  @NonNull
  public final TextView couponExchangeTitle;

  @NonNull
  public final TextView couponValidateTime;

  /**
   * Private so that only bind creates instances, after checking that every argument is non-null.
   */
  private ClDialogExchangeCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponDetail, @NonNull LinearLayout couponDetailLayout,
      @NonNull EditText couponExchangeCode, @NonNull TextView couponExchangeTitle,
      @NonNull TextView couponValidateTime) {
    this.rootView = rootView;
    this.couponDetail = couponDetail;
    this.couponDetailLayout = couponDetailLayout;
    this.couponExchangeCode = couponExchangeCode;
    this.couponExchangeTitle = couponExchangeTitle;
    this.couponValidateTime = couponValidateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClDialogExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the view is added to it after
   * inflation.
   */
  @NonNull
  public static ClDialogExchangeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated root itself; the attach is done afterwards
    // with addView.
    View root = inflater.inflate(R.layout.V2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the five ids is missing, and ClassCastException if the
   * root is not a LinearLayout or a view is not of its field's type.
   */
  @NonNull
  public static ClDialogExchangeCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.kb;
      TextView couponDetail = ViewBindings.findChildViewById(rootView, id);
      if (couponDetail == null) {
        break missingId;
      }

      id = R.id.lb;
      LinearLayout couponDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailLayout == null) {
        break missingId;
      }

      id = R.id.mb;
      // Assigning to EditText casts the found view, so a plain TextView with this id would fail
      // here with a ClassCastException.
      EditText couponExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (couponExchangeCode == null) {
        break missingId;
      }

      id = R.id.nb;
      TextView couponExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponExchangeTitle == null) {
        break missingId;
      }

      id = R.id.ob;
      TextView couponValidateTime = ViewBindings.findChildViewById(rootView, id);
      if (couponValidateTime == null) {
        break missingId;
      }

      // Reaching this point means all five lookups returned views; only then is the root cast.
      return new ClDialogExchangeCouponBinding((LinearLayout) rootView, couponDetail,
          couponDetailLayout, couponExchangeCode, couponExchangeTitle, couponValidateTime);
    }
    // id still holds the lookup that broke out; for example, if only couponValidateTime is absent,
    // the message carries that lookup's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
