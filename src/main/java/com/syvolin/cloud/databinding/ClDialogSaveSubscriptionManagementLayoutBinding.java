/*
 * Gives typed, non-null access to six views of the R.layout.W2 layout: two Buttons, two plain
 * Views, a ScrollView and a TextView, under a LinearLayout root. Both inflate overloads inflate
 * that layout and delegate to bind, which finds each view by id in a fixed order. bind throws a
 * NullPointerException naming the first missing id and otherwise builds the binding through the
 * private constructor. Click handling and text setting are left to the caller, which uses the
 * public fields.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClDialogSaveSubscriptionManagementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAntsDialogLeft;

  @NonNull
  public final Button btnAntsDialogRight;

  /**
   * Typed only as View, so any view class may carry this id without breaking the cast in bind.
   */
  @NonNull
  public final View ivVerticalLine;

  @NonNull
  public final View lineAntsDialog;

  /**
   * A ScrollView with this id is required even though the content TextView is bound separately;
   * both lookups must succeed.
   */
  @NonNull
  public final ScrollView svAntsDialogContent;

  @NonNull
  public final TextView tvAntsDialogContent;

  /**
   * Private so that only bind creates instances, after checking that each view is non-null.
   */
  private ClDialogSaveSubscriptionManagementLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAntsDialogLeft, @NonNull Button btnAntsDialogRight,
      @NonNull View ivVerticalLine, @NonNull View lineAntsDialog,
      @NonNull ScrollView svAntsDialogContent, @NonNull TextView tvAntsDialogContent) {
    this.rootView = rootView;
    this.btnAntsDialogLeft = btnAntsDialogLeft;
    this.btnAntsDialogRight = btnAntsDialogRight;
    this.ivVerticalLine = ivVerticalLine;
    this.lineAntsDialog = lineAntsDialog;
    this.svAntsDialogContent = svAntsDialogContent;
    this.tvAntsDialogContent = tvAntsDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClDialogSaveSubscriptionManagementLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced when attachToParent is true, so passing null together with true is not
   * supported.
   */
  @NonNull
  public static ClDialogSaveSubscriptionManagementLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which is then given to bind; the
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.W2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException at the first of the six ids that is absent, and ClassCastException
   * if a view is not of its field's type or the root is not a LinearLayout.
   */
  @NonNull
  public static ClDialogSaveSubscriptionManagementLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.L8;
      // Both Button lookups cast at assignment, so a view of another class with this id throws
      // ClassCastException here.
      Button btnAntsDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogLeft == null) {
        break missingId;
      }

      id = R.id.M8;
      Button btnAntsDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogRight == null) {
        break missingId;
      }

      id = R.id.Ih;
      View ivVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalLine == null) {
        break missingId;
      }

      id = R.id.Ei;
      View lineAntsDialog = ViewBindings.findChildViewById(rootView, id);
      if (lineAntsDialog == null) {
        break missingId;
      }

      id = R.id.vs;
      ScrollView svAntsDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (svAntsDialogContent == null) {
        break missingId;
      }

      id = R.id.Eu;
      TextView tvAntsDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAntsDialogContent == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; only then is the root cast to
      // LinearLayout.
      return new ClDialogSaveSubscriptionManagementLayoutBinding((LinearLayout) rootView,
          btnAntsDialogLeft, btnAntsDialogRight, ivVerticalLine, lineAntsDialog,
          svAntsDialogContent, tvAntsDialogContent);
    }
    // Reached only through a break. id holds the failing lookup, and its full resource name is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
