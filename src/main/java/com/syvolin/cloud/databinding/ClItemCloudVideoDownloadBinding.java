/*
 * Binds layout R.layout.m3, a LinearLayout root holding two image views, a ProgressBar and three
 * text views, so callers can update them through typed fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the six children in a fixed order, R.id.By
 * through R.id.Gy, and throws a NullPointerException naming the first one absent, so a returned
 * binding has all six set.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClItemCloudVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoDownloadIcon;

  @NonNull
  public final ProgressBar videoDownloadProgressBar;

  @NonNull
  public final TextView videoDownloadSpeed;

  @NonNull
  public final TextView videoDownloadState;

  @NonNull
  public final TextView videoDownloadTime;

  @NonNull
  public final ImageView videoImageChoose;

  private ClItemCloudVideoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoDownloadIcon, @NonNull ProgressBar videoDownloadProgressBar,
      @NonNull TextView videoDownloadSpeed, @NonNull TextView videoDownloadState,
      @NonNull TextView videoDownloadTime, @NonNull ImageView videoImageChoose) {
    this.rootView = rootView;
    this.videoDownloadIcon = videoDownloadIcon;
    this.videoDownloadProgressBar = videoDownloadProgressBar;
    this.videoDownloadSpeed = videoDownloadSpeed;
    this.videoDownloadState = videoDownloadState;
    this.videoDownloadTime = videoDownloadTime;
    this.videoImageChoose = videoImageChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater hands back this layout's root rather than the
    // parent, which is what bind needs. Attaching is done afterwards by addView when requested.
    View root = inflater.inflate(R.layout.m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemCloudVideoDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null result breaks to the throw with id left at the failed id. If R.id.Ey is missing,
    // the lookups for R.id.By, R.id.Cy and R.id.Dy pass, R.id.Fy and R.id.Gy are never tried, and
    // the message names R.id.Ey.
    missingId: {
      id = R.id.By;
      ImageView videoDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadIcon == null) {
        break missingId;
      }

      id = R.id.Cy;
      // findChildViewById is generic, so the result takes the type of this variable. A view with
      // this id that is not a ProgressBar would throw ClassCastException on assignment rather than
      // be reported as missing.
      ProgressBar videoDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.Dy;
      TextView videoDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.Ey;
      TextView videoDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadState == null) {
        break missingId;
      }

      id = R.id.Fy;
      TextView videoDownloadTime = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadTime == null) {
        break missingId;
      }

      id = R.id.Gy;
      ImageView videoImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (videoImageChoose == null) {
        break missingId;
      }

      return new ClItemCloudVideoDownloadBinding((LinearLayout) rootView, videoDownloadIcon,
          videoDownloadProgressBar, videoDownloadSpeed, videoDownloadState, videoDownloadTime,
          videoImageChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
