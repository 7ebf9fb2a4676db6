/*
 * Gives typed access to the views of the cl_activity_cloud_video_download layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * twelve child views by ID and hands them to the private constructor, or throws if one is absent.
 * Callers may also call bind directly on a tree they inflated themselves. The resulting object
 * only holds fixed references, and getRoot returns the top view for the caller to display.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.CenterTextView;
import com.syvolin.cloud.R;

public final class ClActivityCloudVideoDownloadBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and exposed through getRoot so callers receive it already typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once from bind's lookups. None can be null in a constructed
   * instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final TextView cloudVideoNoTask;

  @NonNull
  public final ImageView ivBack;

  /**
   * The field's type decides the cast done in bind, so the view under R.id.mobile_total_size_text
   * must be a CenterTextView or a subclass.
   */
  @NonNull
  public final CenterTextView mobileTotalSizeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayoutEdit;

  @NonNull
  public final RelativeLayout titleLayoutShow;

  @NonNull
  public final TextView videoMessageDelete;

  @NonNull
  public final TextView videoMessageDeleteCancel;

  @NonNull
  public final TextView videoMessageDeleteChoose;

  @NonNull
  public final TextView videoMessageDeleteTitle;

  @NonNull
  public final ImageView videoMessageEdit;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ClActivityCloudVideoDownloadBinding(@NonNull LinearLayout rootView, @NonNull Toolbar barTitle,
      @NonNull TextView cloudVideoNoTask, @NonNull ImageView ivBack,
      @NonNull CenterTextView mobileTotalSizeText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleLayoutEdit, @NonNull RelativeLayout titleLayoutShow,
      @NonNull TextView videoMessageDelete, @NonNull TextView videoMessageDeleteCancel,
      @NonNull TextView videoMessageDeleteChoose, @NonNull TextView videoMessageDeleteTitle,
      @NonNull ImageView videoMessageEdit) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.cloudVideoNoTask = cloudVideoNoTask;
    this.ivBack = ivBack;
    this.mobileTotalSizeText = mobileTotalSizeText;
    this.recyclerView = recyclerView;
    this.titleLayoutEdit = titleLayoutEdit;
    this.titleLayoutShow = titleLayoutShow;
    this.videoMessageDelete = videoMessageDelete;
    this.videoMessageDeleteCancel = videoMessageDeleteCancel;
    this.videoMessageDeleteChoose = videoMessageDeleteChoose;
    this.videoMessageDeleteTitle = videoMessageDeleteTitle;
    this.videoMessageEdit = videoMessageEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static ClActivityCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent instead of the inflated root, and bind needs the root. A
    // non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.cl_activity_cloud_video_download, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityCloudVideoDownloadBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the failed view and skips
    // all later lookups. For example, if iv_back is absent, bar_title and cloud_video_no_task
    // succeed, the break happens with id equal to R.id.iv_back, and the remaining nine lookups
    // never run.
    missingId: {
      id = R.id.bar_title;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.cloud_video_no_task;
      TextView cloudVideoNoTask = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoNoTask == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mobile_total_size_text;
      // The typed local makes the generic lookup cast its result. A view of another class under
      // this ID therefore throws ClassCastException instead of breaking out to the missing-view
      // message.
      CenterTextView mobileTotalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mobileTotalSizeText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout_edit;
      RelativeLayout titleLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutEdit == null) {
        break missingId;
      }

      id = R.id.title_layout_show;
      RelativeLayout titleLayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutShow == null) {
        break missingId;
      }

      id = R.id.video_message_delete;
      TextView videoMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDelete == null) {
        break missingId;
      }

      id = R.id.video_message_delete_cancel;
      TextView videoMessageDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDeleteCancel == null) {
        break missingId;
      }

      id = R.id.video_message_delete_choose;
      TextView videoMessageDeleteChoose = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDeleteChoose == null) {
        break missingId;
      }

      id = R.id.video_message_delete_title;
      TextView videoMessageDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDeleteTitle == null) {
        break missingId;
      }

      id = R.id.video_message_edit;
      ImageView videoMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageEdit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the supplied root is not a LinearLayout.
      return new ClActivityCloudVideoDownloadBinding((LinearLayout) rootView, barTitle,
          cloudVideoNoTask, ivBack, mobileTotalSizeText, recyclerView, titleLayoutEdit,
          titleLayoutShow, videoMessageDelete, videoMessageDeleteCancel, videoMessageDeleteChoose,
          videoMessageDeleteTitle, videoMessageEdit);
    }
    // getResourceName gives the package:type/entry form, so a missing video_message_edit is
    // reported as "<package>:id/video_message_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
