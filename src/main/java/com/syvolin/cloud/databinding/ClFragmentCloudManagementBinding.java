/*
 * Holds typed references to the views of one inflated layout whose root is a ScrollView, so
 * callers can reach them without repeated lookups. The inflate overloads build the view tree from
 * R.layout.X2 and hand it to bind. bind looks up each required child by id, wraps one of them in a
 * nested LayoutPlanPurchaseBinding, and passes everything to the private constructor. Because bind
 * is the only path to the constructor and returns only after every lookup succeeds, all public
 * fields of a returned instance are non-null. A missing view stops binding with a
 * NullPointerException that names the first absent id.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.CircularImageView;
import com.syvolin.cloud.R;

/**
 * All fields are final and set once in the constructor, so an instance never changes after bind
 * returns it.
 */
public final class ClFragmentCloudManagementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconNoDevice;

  /**
   * Not a raw view: bind wraps the view found for this id in its own LayoutPlanPurchaseBinding, so
   * callers reach that included layout's children through this object.
   */
  @NonNull
  public final LayoutPlanPurchaseBinding iotTvEmptyService;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final LinearLayout llNewUser;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final RelativeLayout rlCloudServiceState;

  @NonNull
  public final RelativeLayout rlEmptyDevice;

  @NonNull
  public final RelativeLayout rlEmptyService;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlRatio;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RelativeLayout rlSwitchRoot;

  @NonNull
  public final RelativeLayout rlTipNum;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by an id lookup,
   * so it is not a child of the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAlertMsgTimes;

  @NonNull
  public final TextView tvAlertServiceState;

  /**
   * Typed as a CardView, unlike the TextView fields around it, so text-setting calls are not
   * available on this reference.
   */
  @NonNull
  public final CardView tvBuy;

  @NonNull
  public final TextView tvBuyDevice;

  @NonNull
  public final TextView tvBuyText;

  @NonNull
  public final TextView tvCloudServiceTips;

  @NonNull
  public final TextView tvEmptyCloudService;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoCamera;

  @NonNull
  public final TextView tvServiceRatio;

  @NonNull
  public final TextView tvServiceState;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUploadHours;

  /**
   * Private, so bind is the only way to build an instance. It only stores its arguments and runs
   * no null checks of its own, because bind has already rejected every missing view.
   */
  private ClFragmentCloudManagementBinding(@NonNull ScrollView rootView,
      @NonNull ImageView iconNoDevice, @NonNull LayoutPlanPurchaseBinding iotTvEmptyService,
      @NonNull ImageView ivCrown, @NonNull ImageView ivSwitch, @NonNull CircularImageView ivUserIcon,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull LinearLayout llNewUser,
      @NonNull RadioButton rbDevice, @NonNull RadioButton rbService, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgTitle, @NonNull RelativeLayout rlCloudServiceState,
      @NonNull RelativeLayout rlEmptyDevice, @NonNull RelativeLayout rlEmptyService,
      @NonNull RelativeLayout rlEvent, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlRatio, @NonNull RelativeLayout rlSwitch,
      @NonNull RelativeLayout rlSwitchRoot, @NonNull RelativeLayout rlTipNum,
      @NonNull RelativeLayout rlUpload, @NonNull RelativeLayout rlUserInfo,
      @NonNull ScrollView scrollView, @NonNull TextView tvAlertMsgTimes,
      @NonNull TextView tvAlertServiceState, @NonNull CardView tvBuy, @NonNull TextView tvBuyDevice,
      @NonNull TextView tvBuyText, @NonNull TextView tvCloudServiceTips,
      @NonNull TextView tvEmptyCloudService, @NonNull TextView tvName, @NonNull TextView tvNoCamera,
      @NonNull TextView tvServiceRatio, @NonNull TextView tvServiceState,
      @NonNull TextView tvSubscribe, @NonNull TextView tvTip, @NonNull TextView tvUploadHours) {
    this.rootView = rootView;
    this.iconNoDevice = iconNoDevice;
    this.iotTvEmptyService = iotTvEmptyService;
    this.ivCrown = ivCrown;
    this.ivSwitch = ivSwitch;
    this.ivUserIcon = ivUserIcon;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.llNewUser = llNewUser;
    this.rbDevice = rbDevice;
    this.rbService = rbService;
    this.recyclerView = recyclerView;
    this.rgTitle = rgTitle;
    this.rlCloudServiceState = rlCloudServiceState;
    this.rlEmptyDevice = rlEmptyDevice;
    this.rlEmptyService = rlEmptyService;
    this.rlEvent = rlEvent;
    this.rlInfo = rlInfo;
    this.rlRatio = rlRatio;
    this.rlSwitch = rlSwitch;
    this.rlSwitchRoot = rlSwitchRoot;
    this.rlTipNum = rlTipNum;
    this.rlUpload = rlUpload;
    this.rlUserInfo = rlUserInfo;
    this.scrollView = scrollView;
    this.tvAlertMsgTimes = tvAlertMsgTimes;
    this.tvAlertServiceState = tvAlertServiceState;
    this.tvBuy = tvBuy;
    this.tvBuyDevice = tvBuyDevice;
    this.tvBuyText = tvBuyText;
    this.tvCloudServiceTips = tvCloudServiceTips;
    this.tvEmptyCloudService = tvEmptyCloudService;
    this.tvName = tvName;
    this.tvNoCamera = tvNoCamera;
    this.tvServiceRatio = tvServiceRatio;
    this.tvServiceState = tvServiceState;
    this.tvSubscribe = tvSubscribe;
    this.tvTip = tvTip;
    this.tvUploadHours = tvUploadHours;
  }

  /**
   * Returns the same ScrollView reference that the public scrollView field holds.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout parameters from a container, and
   * the caller must add the returned root itself.
   */
  @NonNull
  public static ClFragmentCloudManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentCloudManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. The parent is still passed so that layout parameters for the root can be generated
    // from it, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.X2, parent, false);
    // When attaching is requested, parent must be non-null; a null parent here throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView that holds every id looked up below; otherwise binding fails
   * with either NullPointerException or ClassCastException.
   */
  @NonNull
  public static ClFragmentCloudManagementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id kept.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the chain, so other missing views
      // are not reported in the same failure.
      id = R.id.cg;
      ImageView iconNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconNoDevice == null) {
        break missingId;
      }

      id = R.id.yg;
      View iotTvEmptyService = ViewBindings.findChildViewById(rootView, id);
      if (iotTvEmptyService == null) {
        break missingId;
      }
      // The nested binding is created as soon as its host view is found, before the remaining
      // lookups, so it is built and then discarded if a later lookup fails.
      LayoutPlanPurchaseBinding binding_iotTvEmptyService = LayoutPlanPurchaseBinding.bind(iotTvEmptyService);

      id = R.id.Oh;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.Wh;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.Hh;
      // The generic lookup returns whatever view carries this id, and the assignment casts it to
      // CircularImageView. A view of another type at this id therefore throws ClassCastException
      // here instead of taking the missing-view path.
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.Hi;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.Ii;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.xj;
      LinearLayout llNewUser = ViewBindings.findChildViewById(rootView, id);
      if (llNewUser == null) {
        break missingId;
      }

      id = R.id.Dn;
      RadioButton rbDevice = ViewBindings.findChildViewById(rootView, id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.En;
      RadioButton rbService = ViewBindings.findChildViewById(rootView, id);
      if (rbService == null) {
        break missingId;
      }

      id = R.id.Pn;
      // Only the RecyclerView itself is bound; no adapter or layout manager is set on it here, so
      // the owner must configure it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lo;
      // The group and its two buttons, rbDevice and rbService, are bound as separate fields. No
      // check-change listener is added here, so selection handling is left to the owner.
      RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.So;
      RelativeLayout rlCloudServiceState = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudServiceState == null) {
        break missingId;
      }

      id = R.id.Uo;
      RelativeLayout rlEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyDevice == null) {
        break missingId;
      }

      id = R.id.Vo;
      RelativeLayout rlEmptyService = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyService == null) {
        break missingId;
      }

      id = R.id.Wo;
      RelativeLayout rlEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.Xo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.Zo;
      RelativeLayout rlRatio = ViewBindings.findChildViewById(rootView, id);
      if (rlRatio == null) {
        break missingId;
      }

      id = R.id.cp;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.dp;
      RelativeLayout rlSwitchRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchRoot == null) {
        break missingId;
      }

      id = R.id.ep;
      RelativeLayout rlTipNum = ViewBindings.findChildViewById(rootView, id);
      if (rlTipNum == null) {
        break missingId;
      }

      id = R.id.gp;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.hp;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the scroll view. The cast sits after
      // the rlUserInfo check, so for a root that is not a ScrollView any earlier missing view is
      // reported first; otherwise this line throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.Zw;
      TextView tvAlertMsgTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsgTimes == null) {
        break missingId;
      }

      id = R.id.ax;
      TextView tvAlertServiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertServiceState == null) {
        break missingId;
      }

      id = R.id.Ou;
      CardView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.ex;
      TextView tvBuyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDevice == null) {
        break missingId;
      }

      id = R.id.Ru;
      TextView tvBuyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyText == null) {
        break missingId;
      }

      id = R.id.lx;
      TextView tvCloudServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudServiceTips == null) {
        break missingId;
      }

      id = R.id.tx;
      TextView tvEmptyCloudService = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCloudService == null) {
        break missingId;
      }

      id = R.id.yx;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.zx;
      TextView tvNoCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCamera == null) {
        break missingId;
      }

      id = R.id.Ox;
      TextView tvServiceRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceRatio == null) {
        break missingId;
      }

      id = R.id.Px;
      TextView tvServiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceState == null) {
        break missingId;
      }

      id = R.id.Tx;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.Ux;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.Wx;
      TextView tvUploadHours = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHours == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the first
      // argument, so rootView and scrollView end up as the same object.
      return new ClFragmentCloudManagementBinding((ScrollView) rootView, iconNoDevice,
          binding_iotTvEmptyService, ivCrown, ivSwitch, ivUserIcon, lineLeft, lineRight, llNewUser,
          rbDevice, rbService, recyclerView, rgTitle, rlCloudServiceState, rlEmptyDevice,
          rlEmptyService, rlEvent, rlInfo, rlRatio, rlSwitch, rlSwitchRoot, rlTipNum, rlUpload,
          rlUserInfo, scrollView, tvAlertMsgTimes, tvAlertServiceState, tvBuy, tvBuyDevice,
          tvBuyText, tvCloudServiceTips, tvEmptyCloudService, tvName, tvNoCamera, tvServiceRatio,
          tvServiceState, tvSubscribe, tvTip, tvUploadHours);
    }
    // id still holds the last value assigned before the break, which is the id that failed. For
    // example, if iconNoDevice and the nested host are found but ivCrown is absent, id equals
    // R.id.Oh, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
