/*
 * Gives typed access to the views of one inflated layout. Either inflate method inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up every
 * required child by id, in a fixed order. If all are found, it passes them positionally to the
 * private constructor, which stores each in a final field. If any is missing, bind throws a
 * NullPointerException naming the first missing id. Callers read the public fields or getRoot; the
 * binding keeps no other state.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.MarqueeTextView;
import com.syvolin.cloud.widget.ScrollDateView;

/**
 * Implements ViewBinding, so getRoot must return the inflated layout's root. The constructor is
 * private, so instances come only from bind, directly or through inflate. A successful bind means
 * every field below was found under that root.
 */
public final class ClFragmentCloudVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is LinearLayout because bind casts the
   * root it is given to that class before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is final and assigned once in the constructor. bind returns a
   * binding only after it has checked this reference for null, so callers can use it without a
   * null check.
   */
  @NonNull
  public final RelativeLayout aiIndexTitleRl;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final TextView cancelSelectText;

  /**
   * cbAudio and cbAudioL are separate CheckBox fields filled from two different ids. Changing one
   * has no effect on the other unless the calling code links them.
   */
  @NonNull
  public final CheckBox cbAudio;

  @NonNull
  public final CheckBox cbAudioL;

  @NonNull
  public final TextView cloudBuy;

  @NonNull
  public final TextView cloudHintTv;

  @NonNull
  public final RelativeLayout cloudImageLayout;

  @NonNull
  public final ListView cloudImageListView;

  @NonNull
  public final ImageView cloudIntroIv;

  @NonNull
  public final RelativeLayout cloudIntroRl;

  @NonNull
  public final TextView cloudIntroTv;

  @NonNull
  public final TextView cloudProgressPromptText;

  @NonNull
  public final RelativeLayout cloudRl;

  @NonNull
  public final ImageView cloudSettingIv;

  @NonNull
  public final RelativeLayout cloundToBuy;

  @NonNull
  public final RelativeLayout downloadCtrlRl;

  @NonNull
  public final TextView downloadSelectTimePrompt;

  @NonNull
  public final TextView downloadSelectTimePrompt2;

  /**
   * Declared with a project view class rather than a platform widget. The generic lookup in bind
   * assigns its result to this type, so the layout element with this id must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final DragSelectionAreaView dragSelectAreaView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flCloudLoseEfficacy;

  @NonNull
  public final FrameLayout flRecordAnimContainer;

  /**
   * The same type rule applies to this seek bar: the layout's element for its id must be a
   * CameraHistorySeekBar for bind to succeed.
   */
  @NonNull
  public final CameraHistorySeekBar horizontalVideoSeekBar;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final ImageButton ibCloudDelete;

  /**
   * Typed ImageView, unlike the neighbouring ImageButton fields. Anything calling ImageButton-only
   * API must account for this declared type. Changing it means editing this field, the constructor
   * parameter and the local variable in bind together.
   */
  @NonNull
  public final ImageView ibCloudFullscreen;

  @NonNull
  public final ImageButton ibCloudRecord;

  @NonNull
  public final ImageView ibCloudRecordAnim;

  @NonNull
  public final ImageButton ibQuitFullscreen;

  @NonNull
  public final ImageButton ibSnapshot;

  @NonNull
  public final ImageButton ibSnapshotL;

  /**
   * introVideo and videoView share the type CloudVideoView but come from two different ids in
   * bind. They are distinct view instances, each set up separately by its callers.
   */
  @NonNull
  public final CloudVideoView introVideo;

  @NonNull
  public final RelativeLayout iotCloudRl;

  @NonNull
  public final RelativeLayout iotCloudToBuy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBuyCloud;

  @NonNull
  public final ImageView ivCanlendar;

  @NonNull
  public final ImageView ivCloudPlaybackClose;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  @NonNull
  public final ImageView ivStopPlayer;

  @NonNull
  public final LinearLayout llButtonsL;

  @NonNull
  public final LinearLayout llConnectRetry;

  @NonNull
  public final LinearLayout llControlPanel;

  /**
   * Declared as RelativeLayout. The lookup in bind uses the same type, so the layout element for
   * this id must be a RelativeLayout or a subclass for binding to succeed.
   */
  @NonNull
  public final RelativeLayout llDownloadSelect;

  @NonNull
  public final LinearLayout llNoUploadSolution;

  @NonNull
  public final LinearLayout llseekTip;

  /**
   * Like the other project widget types, this view's class in the layout must match for the
   * assignment in bind to pass.
   */
  @NonNull
  public final MarqueeTextView netText;

  @NonNull
  public final RelativeLayout openCloudLayout;

  @NonNull
  public final RelativeLayout pincodeRl;

  @NonNull
  public final RelativeLayout playerCtrlRl;

  /**
   * This date view, like the other custom-typed fields, is tied to its layout element's class
   * through the typed local in bind.
   */
  @NonNull
  public final ScrollDateView recDateView;

  @NonNull
  public final RelativeLayout rlActivateProgressPanel;

  @NonNull
  public final RelativeLayout rlCloudPlaybackTip;

  @NonNull
  public final RelativeLayout rlCloudRemind;

  @NonNull
  public final RelativeLayout rlCloudTitle;

  @NonNull
  public final RelativeLayout rlTitleBarL;

  @NonNull
  public final RelativeLayout rlToActive;

  @NonNull
  public final RelativeLayout rlToBind;

  @NonNull
  public final RelativeLayout rlVideoCtrlState;

  @NonNull
  public final ImageView selectCameraIv;

  @NonNull
  public final RelativeLayout selectCameraRl;

  @NonNull
  public final ImageView shareIconIv;

  @NonNull
  public final TextView sureSelectText;

  /**
   * The only field declared as Button. A layout change that turns this element into another widget
   * class breaks bind at this lookup.
   */
  @NonNull
  public final Button toActivate;

  @NonNull
  public final TextView tvAiIndexText;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCloudAI;

  @NonNull
  public final TextView tvCloudLoseEfficacyBtn;

  @NonNull
  public final TextView tvCloudTitle;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvConnectErrorAction;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFreeBuyCloud;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenCloud;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvVideoSpeed;

  @NonNull
  public final RelativeLayout verticalTitleBar;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final CloudVideoView videoView;

  /**
   * yiWebView and yiWebViewTop are both YIWebView, bound from separate ids. The constructor and
   * bind must keep them in this order, because swapping them would still compile.
   */
  @NonNull
  public final YIWebView yiWebView;

  @NonNull
  public final YIWebView yiWebViewTop;

  /**
   * Private constructor that takes the root plus one argument per field, by position. Many
   * neighbouring parameters share a type, such as the runs of TextView and RelativeLayout, so a
   * reordering error compiles and silently binds the wrong view. The parameter order must match
   * the argument order of the single call in bind.
   */
  private ClFragmentCloudVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aiIndexTitleRl, @NonNull TextView cameraNameTv,
      @NonNull TextView cancelSelectText, @NonNull CheckBox cbAudio, @NonNull CheckBox cbAudioL,
      @NonNull TextView cloudBuy, @NonNull TextView cloudHintTv,
      @NonNull RelativeLayout cloudImageLayout, @NonNull ListView cloudImageListView,
      @NonNull ImageView cloudIntroIv, @NonNull RelativeLayout cloudIntroRl,
      @NonNull TextView cloudIntroTv, @NonNull TextView cloudProgressPromptText,
      @NonNull RelativeLayout cloudRl, @NonNull ImageView cloudSettingIv,
      @NonNull RelativeLayout cloundToBuy, @NonNull RelativeLayout downloadCtrlRl,
      @NonNull TextView downloadSelectTimePrompt, @NonNull TextView downloadSelectTimePrompt2,
      @NonNull DragSelectionAreaView dragSelectAreaView, @NonNull FrameLayout flClose,
      @NonNull FrameLayout flCloudLoseEfficacy, @NonNull FrameLayout flRecordAnimContainer,
      @NonNull CameraHistorySeekBar horizontalVideoSeekBar, @NonNull TableLayout hudView,
      @NonNull ImageButton ibCloudDelete, @NonNull ImageView ibCloudFullscreen,
      @NonNull ImageButton ibCloudRecord, @NonNull ImageView ibCloudRecordAnim,
      @NonNull ImageButton ibQuitFullscreen, @NonNull ImageButton ibSnapshot,
      @NonNull ImageButton ibSnapshotL, @NonNull CloudVideoView introVideo,
      @NonNull RelativeLayout iotCloudRl, @NonNull RelativeLayout iotCloudToBuy,
      @NonNull ImageView ivBack, @NonNull ImageView ivBuyCloud, @NonNull ImageView ivCanlendar,
      @NonNull ImageView ivCloudPlaybackClose, @NonNull ImageView ivSeekLeft,
      @NonNull ImageView ivSeekRight, @NonNull ImageView ivStopPlayer,
      @NonNull LinearLayout llButtonsL, @NonNull LinearLayout llConnectRetry,
      @NonNull LinearLayout llControlPanel, @NonNull RelativeLayout llDownloadSelect,
      @NonNull LinearLayout llNoUploadSolution, @NonNull LinearLayout llseekTip,
      @NonNull MarqueeTextView netText, @NonNull RelativeLayout openCloudLayout,
      @NonNull RelativeLayout pincodeRl, @NonNull RelativeLayout playerCtrlRl,
      @NonNull ScrollDateView recDateView, @NonNull RelativeLayout rlActivateProgressPanel,
      @NonNull RelativeLayout rlCloudPlaybackTip, @NonNull RelativeLayout rlCloudRemind,
      @NonNull RelativeLayout rlCloudTitle, @NonNull RelativeLayout rlTitleBarL,
      @NonNull RelativeLayout rlToActive, @NonNull RelativeLayout rlToBind,
      @NonNull RelativeLayout rlVideoCtrlState, @NonNull ImageView selectCameraIv,
      @NonNull RelativeLayout selectCameraRl, @NonNull ImageView shareIconIv,
      @NonNull TextView sureSelectText, @NonNull Button toActivate, @NonNull TextView tvAiIndexText,
      @NonNull TextView tvClose, @NonNull TextView tvCloudAI,
      @NonNull TextView tvCloudLoseEfficacyBtn, @NonNull TextView tvCloudTitle,
      @NonNull TextView tvConnectError, @NonNull TextView tvConnectErrorAction,
      @NonNull TextView tvEmpty, @NonNull TextView tvFreeBuyCloud, @NonNull TextView tvOpen,
      @NonNull TextView tvOpenCloud, @NonNull TextView tvSeek, @NonNull TextView tvVideoSpeed,
      @NonNull RelativeLayout verticalTitleBar, @NonNull RelativeLayout videoRelative,
      @NonNull CloudVideoView videoView, @NonNull YIWebView yiWebView,
      @NonNull YIWebView yiWebViewTop) {
    // Stores the same root object bind received, after its cast. getRoot therefore returns exactly
    // the view that was inflated or passed to bind.
    this.rootView = rootView;
    // Each remaining assignment copies one constructor argument into the field of the same name.
    // No lookup or validation happens here, because bind has already done both.
    this.aiIndexTitleRl = aiIndexTitleRl;
    this.cameraNameTv = cameraNameTv;
    this.cancelSelectText = cancelSelectText;
    this.cbAudio = cbAudio;
    this.cbAudioL = cbAudioL;
    this.cloudBuy = cloudBuy;
    this.cloudHintTv = cloudHintTv;
    this.cloudImageLayout = cloudImageLayout;
    this.cloudImageListView = cloudImageListView;
    this.cloudIntroIv = cloudIntroIv;
    this.cloudIntroRl = cloudIntroRl;
    this.cloudIntroTv = cloudIntroTv;
    this.cloudProgressPromptText = cloudProgressPromptText;
    this.cloudRl = cloudRl;
    this.cloudSettingIv = cloudSettingIv;
    this.cloundToBuy = cloundToBuy;
    this.downloadCtrlRl = downloadCtrlRl;
    this.downloadSelectTimePrompt = downloadSelectTimePrompt;
    this.downloadSelectTimePrompt2 = downloadSelectTimePrompt2;
    this.dragSelectAreaView = dragSelectAreaView;
    this.flClose = flClose;
    this.flCloudLoseEfficacy = flCloudLoseEfficacy;
    this.flRecordAnimContainer = flRecordAnimContainer;
    this.horizontalVideoSeekBar = horizontalVideoSeekBar;
    this.hudView = hudView;
    this.ibCloudDelete = ibCloudDelete;
    this.ibCloudFullscreen = ibCloudFullscreen;
    this.ibCloudRecord = ibCloudRecord;
    this.ibCloudRecordAnim = ibCloudRecordAnim;
    this.ibQuitFullscreen = ibQuitFullscreen;
    this.ibSnapshot = ibSnapshot;
    this.ibSnapshotL = ibSnapshotL;
    this.introVideo = introVideo;
    this.iotCloudRl = iotCloudRl;
    this.iotCloudToBuy = iotCloudToBuy;
    this.ivBack = ivBack;
    this.ivBuyCloud = ivBuyCloud;
    this.ivCanlendar = ivCanlendar;
    this.ivCloudPlaybackClose = ivCloudPlaybackClose;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.ivStopPlayer = ivStopPlayer;
    this.llButtonsL = llButtonsL;
    this.llConnectRetry = llConnectRetry;
    this.llControlPanel = llControlPanel;
    this.llDownloadSelect = llDownloadSelect;
    this.llNoUploadSolution = llNoUploadSolution;
    this.llseekTip = llseekTip;
    this.netText = netText;
    this.openCloudLayout = openCloudLayout;
    this.pincodeRl = pincodeRl;
    this.playerCtrlRl = playerCtrlRl;
    this.recDateView = recDateView;
    this.rlActivateProgressPanel = rlActivateProgressPanel;
    this.rlCloudPlaybackTip = rlCloudPlaybackTip;
    this.rlCloudRemind = rlCloudRemind;
    this.rlCloudTitle = rlCloudTitle;
    this.rlTitleBarL = rlTitleBarL;
    this.rlToActive = rlToActive;
    this.rlToBind = rlToBind;
    this.rlVideoCtrlState = rlVideoCtrlState;
    this.selectCameraIv = selectCameraIv;
    this.selectCameraRl = selectCameraRl;
    this.shareIconIv = shareIconIv;
    this.sureSelectText = sureSelectText;
    this.toActivate = toActivate;
    this.tvAiIndexText = tvAiIndexText;
    this.tvClose = tvClose;
    this.tvCloudAI = tvCloudAI;
    this.tvCloudLoseEfficacyBtn = tvCloudLoseEfficacyBtn;
    this.tvCloudTitle = tvCloudTitle;
    this.tvConnectError = tvConnectError;
    this.tvConnectErrorAction = tvConnectErrorAction;
    this.tvEmpty = tvEmpty;
    this.tvFreeBuyCloud = tvFreeBuyCloud;
    this.tvOpen = tvOpen;
    this.tvOpenCloud = tvOpenCloud;
    this.tvSeek = tvSeek;
    this.tvVideoSpeed = tvVideoSpeed;
    this.verticalTitleBar = verticalTitleBar;
    this.videoRelative = videoRelative;
    this.videoView = videoView;
    this.yiWebView = yiWebView;
    this.yiWebViewTop = yiWebViewTop;
  }

  /**
   * Returns the root stored at construction with the covariant LinearLayout type. Callers can use
   * it as a LinearLayout without casting, for example when setting it as a fragment's content
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment. With a null parent,
   * LayoutInflater creates no parent-specific layout params for the root. Its layout_ attributes
   * therefore have no effect until the caller adds it to a container with params of its own.
   */
  @NonNull
  public static ClFragmentCloudVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for generating layout params and, when attachToParent is true, as the
   * container the root is added to. attachToParent true therefore needs a non-null parent; with
   * null, the addView call throws NullPointerException. When attachToParent is false, the parent
   * may be null.
   */
  @NonNull
  public static ClFragmentCloudVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than the
    // parent. Passing true would make it return the parent, and bind would then search from the
    // parent and try to cast the parent to LinearLayout.
    View root = inflater.inflate(R.layout.Z2, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, so the layout params generated from the parent at
      // inflate time go with it into the parent.
      parent.addView(root);
    }
    // The lookup and the null checks all happen in bind. inflate adds nothing beyond creating and
    // optionally attaching the root.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root, such as one already inflated elsewhere. Every
   * required child is looked up under rootView in a fixed sequence. A missing child stops the
   * sequence with a NullPointerException. A root that is not a LinearLayout fails with
   * ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static ClFragmentCloudVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Labeled block used as a forward jump. The block ends with a return, so control reaches the
    // error path after the block only through one of its breaks.
    missingId: {
      // Each step sets id before its lookup, so at any break id holds exactly the id that failed.
      // The order of these steps decides which id is reported when several are missing. For
      // example, if both this view and the camera name view are absent, the message names this
      // first id.
      id = R.id.P0;
      // The result type is inferred from the local variable. ViewBindings returns null when no
      // matching view is found, and the null check below turns that into the break.
      RelativeLayout aiIndexTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (aiIndexTitleRl == null) {
        break missingId;
      }

      id = R.id.v9;
      TextView cameraNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameTv == null) {
        break missingId;
      }

      id = R.id.x9;
      TextView cancelSelectText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectText == null) {
        break missingId;
      }

      id = R.id.L9;
      // The checkbox lookups follow the same pattern. If cbAudio is found but cbAudioL is not, id
      // has already moved on to cbAudioL's id when the break runs, so the message names cbAudioL.
      CheckBox cbAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbAudio == null) {
        break missingId;
      }

      id = R.id.M9;
      CheckBox cbAudioL = ViewBindings.findChildViewById(rootView, id);
      if (cbAudioL == null) {
        break missingId;
      }

      id = R.id.za;
      TextView cloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (cloudBuy == null) {
        break missingId;
      }

      id = R.id.Aa;
      TextView cloudHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudHintTv == null) {
        break missingId;
      }

      id = R.id.qa;
      RelativeLayout cloudImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageLayout == null) {
        break missingId;
      }

      id = R.id.ra;
      ListView cloudImageListView = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageListView == null) {
        break missingId;
      }

      id = R.id.Ba;
      ImageView cloudIntroIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudIntroIv == null) {
        break missingId;
      }

      id = R.id.Ca;
      RelativeLayout cloudIntroRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudIntroRl == null) {
        break missingId;
      }

      id = R.id.Da;
      TextView cloudIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudIntroTv == null) {
        break missingId;
      }

      id = R.id.wa;
      TextView cloudProgressPromptText = ViewBindings.findChildViewById(rootView, id);
      if (cloudProgressPromptText == null) {
        break missingId;
      }

      id = R.id.Ea;
      RelativeLayout cloudRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudRl == null) {
        break missingId;
      }

      id = R.id.Fa;
      ImageView cloudSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudSettingIv == null) {
        break missingId;
      }

      id = R.id.Ga;
      RelativeLayout cloundToBuy = ViewBindings.findChildViewById(rootView, id);
      if (cloundToBuy == null) {
        break missingId;
      }

      id = R.id.Mc;
      RelativeLayout downloadCtrlRl = ViewBindings.findChildViewById(rootView, id);
      if (downloadCtrlRl == null) {
        break missingId;
      }

      id = R.id.Kc;
      TextView downloadSelectTimePrompt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSelectTimePrompt == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView downloadSelectTimePrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadSelectTimePrompt2 == null) {
        break missingId;
      }

      id = R.id.Sc;
      DragSelectionAreaView dragSelectAreaView = ViewBindings.findChildViewById(rootView, id);
      if (dragSelectAreaView == null) {
        break missingId;
      }

      id = R.id.re;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.se;
      FrameLayout flCloudLoseEfficacy = ViewBindings.findChildViewById(rootView, id);
      if (flCloudLoseEfficacy == null) {
        break missingId;
      }

      id = R.id.qe;
      FrameLayout flRecordAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRecordAnimContainer == null) {
        break missingId;
      }

      id = R.id.Ff;
      // Assigning to CameraHistorySeekBar inserts a checked cast here. A view found under this id
      // but of another class throws ClassCastException at this line, not the missing-view
      // exception.
      CameraHistorySeekBar horizontalVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.If;
      TableLayout hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = R.id.Pf;
      ImageButton ibCloudDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibCloudDelete == null) {
        break missingId;
      }

      id = R.id.Qf;
      ImageView ibCloudFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ibCloudFullscreen == null) {
        break missingId;
      }

      id = R.id.Rf;
      ImageButton ibCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (ibCloudRecord == null) {
        break missingId;
      }

      id = R.id.Sf;
      ImageView ibCloudRecordAnim = ViewBindings.findChildViewById(rootView, id);
      if (ibCloudRecordAnim == null) {
        break missingId;
      }

      id = R.id.Tf;
      ImageButton ibQuitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ibQuitFullscreen == null) {
        break missingId;
      }

      id = R.id.Uf;
      ImageButton ibSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ibSnapshot == null) {
        break missingId;
      }

      id = R.id.Vf;
      ImageButton ibSnapshotL = ViewBindings.findChildViewById(rootView, id);
      if (ibSnapshotL == null) {
        break missingId;
      }

      id = R.id.tg;
      // The first of the two CloudVideoView lookups. Its id is distinct from videoView's, so both
      // views must exist under the root for bind to succeed.
      CloudVideoView introVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideo == null) {
        break missingId;
      }

      id = R.id.wg;
      RelativeLayout iotCloudRl = ViewBindings.findChildViewById(rootView, id);
      if (iotCloudRl == null) {
        break missingId;
      }

      id = R.id.xg;
      RelativeLayout iotCloudToBuy = ViewBindings.findChildViewById(rootView, id);
      if (iotCloudToBuy == null) {
        break missingId;
      }

      id = R.id.Pg;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Sg;
      ImageView ivBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCloud == null) {
        break missingId;
      }

      id = R.id.Mh;
      ImageView ivCanlendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCanlendar == null) {
        break missingId;
      }

      id = R.id.Vg;
      ImageView ivCloudPlaybackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPlaybackClose == null) {
        break missingId;
      }

      id = R.id.vh;
      ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.wh;
      ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      id = R.id.Vh;
      ImageView ivStopPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivStopPlayer == null) {
        break missingId;
      }

      id = R.id.Mi;
      LinearLayout llButtonsL = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsL == null) {
        break missingId;
      }

      id = R.id.Qi;
      LinearLayout llConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (llConnectRetry == null) {
        break missingId;
      }

      id = R.id.Si;
      LinearLayout llControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (llControlPanel == null) {
        break missingId;
      }

      id = R.id.bj;
      // Looked up as RelativeLayout, matching the field type. Changing the type in only one of
      // field, constructor or this line does not compile, since the local is passed straight to
      // the constructor.
      RelativeLayout llDownloadSelect = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSelect == null) {
        break missingId;
      }

      id = R.id.hj;
      LinearLayout llNoUploadSolution = ViewBindings.findChildViewById(rootView, id);
      if (llNoUploadSolution == null) {
        break missingId;
      }

      id = R.id.zj;
      LinearLayout llseekTip = ViewBindings.findChildViewById(rootView, id);
      if (llseekTip == null) {
        break missingId;
      }

      id = R.id.Bl;
      MarqueeTextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      id = R.id.km;
      RelativeLayout openCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (openCloudLayout == null) {
        break missingId;
      }

      id = R.id.Nm;
      RelativeLayout pincodeRl = ViewBindings.findChildViewById(rootView, id);
      if (pincodeRl == null) {
        break missingId;
      }

      id = R.id.Tm;
      RelativeLayout playerCtrlRl = ViewBindings.findChildViewById(rootView, id);
      if (playerCtrlRl == null) {
        break missingId;
      }

      id = R.id.Fn;
      ScrollDateView recDateView = ViewBindings.findChildViewById(rootView, id);
      if (recDateView == null) {
        break missingId;
      }

      id = R.id.so;
      RelativeLayout rlActivateProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlActivateProgressPanel == null) {
        break missingId;
      }

      id = R.id.vo;
      RelativeLayout rlCloudPlaybackTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudPlaybackTip == null) {
        break missingId;
      }

      id = R.id.wo;
      RelativeLayout rlCloudRemind = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudRemind == null) {
        break missingId;
      }

      id = R.id.xo;
      RelativeLayout rlCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudTitle == null) {
        break missingId;
      }

      id = R.id.Mo;
      RelativeLayout rlTitleBarL = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarL == null) {
        break missingId;
      }

      id = R.id.No;
      RelativeLayout rlToActive = ViewBindings.findChildViewById(rootView, id);
      if (rlToActive == null) {
        break missingId;
      }

      id = R.id.Oo;
      RelativeLayout rlToBind = ViewBindings.findChildViewById(rootView, id);
      if (rlToBind == null) {
        break missingId;
      }

      id = R.id.Po;
      RelativeLayout rlVideoCtrlState = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCtrlState == null) {
        break missingId;
      }

      id = R.id.Lq;
      ImageView selectCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (selectCameraIv == null) {
        break missingId;
      }

      id = R.id.Mq;
      RelativeLayout selectCameraRl = ViewBindings.findChildViewById(rootView, id);
      if (selectCameraRl == null) {
        break missingId;
      }

      id = R.id.hr;
      ImageView shareIconIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIconIv == null) {
        break missingId;
      }

      id = R.id.ts;
      TextView sureSelectText = ViewBindings.findChildViewById(rootView, id);
      if (sureSelectText == null) {
        break missingId;
      }

      id = R.id.gu;
      Button toActivate = ViewBindings.findChildViewById(rootView, id);
      if (toActivate == null) {
        break missingId;
      }

      id = R.id.Cu;
      TextView tvAiIndexText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiIndexText == null) {
        break missingId;
      }

      id = R.id.ix;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The lookups do not follow the field order exactly: tvCloudAI comes after tvClose, which
      // sits elsewhere in the id sequence. Only the order of these steps matters for which id is
      // reported first.
      id = R.id.Vu;
      TextView tvCloudAI = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAI == null) {
        break missingId;
      }

      id = R.id.jx;
      TextView tvCloudLoseEfficacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudLoseEfficacyBtn == null) {
        break missingId;
      }

      id = R.id.Wu;
      TextView tvCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTitle == null) {
        break missingId;
      }

      id = R.id.Zu;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.av;
      TextView tvConnectErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectErrorAction == null) {
        break missingId;
      }

      id = R.id.mv;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      TextView tvFreeBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBuyCloud == null) {
        break missingId;
      }

      id = R.id.Tv;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.Ex;
      TextView tvOpenCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCloud == null) {
        break missingId;
      }

      id = R.id.hw;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      id = R.id.Rw;
      TextView tvVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSpeed == null) {
        break missingId;
      }

      id = R.id.zy;
      RelativeLayout verticalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalTitleBar == null) {
        break missingId;
      }

      id = R.id.Oy;
      RelativeLayout videoRelative = ViewBindings.findChildViewById(rootView, id);
      if (videoRelative == null) {
        break missingId;
      }

      id = R.id.Sy;
      CloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The two YIWebView lookups come last. A layout missing only these views still runs every
      // earlier lookup before failing here.
      id = R.id.Uz;
      YIWebView yiWebView = ViewBindings.findChildViewById(rootView, id);
      if (yiWebView == null) {
        break missingId;
      }

      id = R.id.Vz;
      YIWebView yiWebViewTop = ViewBindings.findChildViewById(rootView, id);
      if (yiWebViewTop == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to LinearLayout
      // here; a root of another class passes all lookups and still throws ClassCastException.
      // Arguments are passed in the constructor's positional order.
      return new ClFragmentCloudVideoBinding((LinearLayout) rootView, aiIndexTitleRl, cameraNameTv,
          cancelSelectText, cbAudio, cbAudioL, cloudBuy, cloudHintTv, cloudImageLayout,
          cloudImageListView, cloudIntroIv, cloudIntroRl, cloudIntroTv, cloudProgressPromptText,
          cloudRl, cloudSettingIv, cloundToBuy, downloadCtrlRl, downloadSelectTimePrompt,
          downloadSelectTimePrompt2, dragSelectAreaView, flClose, flCloudLoseEfficacy,
          flRecordAnimContainer, horizontalVideoSeekBar, hudView, ibCloudDelete, ibCloudFullscreen,
          ibCloudRecord, ibCloudRecordAnim, ibQuitFullscreen, ibSnapshot, ibSnapshotL, introVideo,
          iotCloudRl, iotCloudToBuy, ivBack, ivBuyCloud, ivCanlendar, ivCloudPlaybackClose,
          ivSeekLeft, ivSeekRight, ivStopPlayer, llButtonsL, llConnectRetry, llControlPanel,
          llDownloadSelect, llNoUploadSolution, llseekTip, netText, openCloudLayout, pincodeRl,
          playerCtrlRl, recDateView, rlActivateProgressPanel, rlCloudPlaybackTip, rlCloudRemind,
          rlCloudTitle, rlTitleBarL, rlToActive, rlToBind, rlVideoCtrlState, selectCameraIv,
          selectCameraRl, shareIconIv, sureSelectText, toActivate, tvAiIndexText, tvClose,
          tvCloudAI, tvCloudLoseEfficacyBtn, tvCloudTitle, tvConnectError, tvConnectErrorAction,
          tvEmpty, tvFreeBuyCloud, tvOpen, tvOpenCloud, tvSeek, tvVideoSpeed, verticalTitleBar,
          videoRelative, videoView, yiWebView, yiWebViewTop);
    }
    // Resolves the failing id to its full resource name, in the package:type/entry form that
    // Resources uses, so the message names a resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; any later missing views are not checked once the block
    // has been left. For example, if cbAudio is the first missing view, the message is the fixed
    // prefix followed by the resource name for the id in use when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
