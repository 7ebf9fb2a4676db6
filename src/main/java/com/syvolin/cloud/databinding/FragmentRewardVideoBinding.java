/*
 * Binds the R.layout.e5 layout: a ConstraintLayout root with a continue view, a CardView, a close
 * ImageView, a LinearLayout and five TextViews. inflate builds the tree and passes the root to
 * bind, which resolves all nine children by id in a fixed order and only then calls the private
 * constructor. If any child is missing, the lookups stop at that id and an exception naming its
 * resource is thrown, so no partially filled instance exists.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class FragmentRewardVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class here, but callers need a cast to
   * use widget-specific methods.
   */
  @NonNull
  public final View btnContinue;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private FragmentRewardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnContinue, @NonNull CardView cardView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContinue, @NonNull TextView tvBottom, @NonNull TextView tvContent,
      @NonNull TextView tvReward, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.llContinue = llContinue;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, addView is called on the parent directly, so
    // the parent must not be null.
    View root = inflater.inflate(R.layout.e5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its search, so the reported id is the first absent one in this
    // order. For example, if R.id.bw is missing, the first six lookups succeed, tvReward is null,
    // and R.id.Iw and R.id.Qw are never searched.
    missingId: {
      id = R.id.O8;
      // The view is kept as a plain View, so anything found under R.id.O8 is accepted. The typed
      // variables below instead throw ClassCastException when the found view is not of their
      // class.
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.K9;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.Ug;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Ri;
      LinearLayout llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.Nu;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.bv;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.bw;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.Iw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Qw;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentRewardVideoBinding((ConstraintLayout) rootView, btnContinue, cardView,
          ivClose, llContinue, tvBottom, tvContent, tvReward, tvTitle, tvValue);
    }
    // Reached only after a break, with id naming the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
