/*
 * Gives typed, non-null access to the four TextViews of the R.layout.U2 layout, whose root must be
 * a LinearLayout. Both inflate overloads inflate that layout and hand its root to bind. bind
 * checks the four ids in order and throws a NullPointerException naming the first one that is
 * absent; otherwise it builds the binding through the private constructor.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClDialogCloudVideoDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllDayVideo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSegmentVideo;

  private ClDialogCloudVideoDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllDayVideo, @NonNull TextView tvCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvSegmentVideo) {
    this.rootView = rootView;
    this.tvAllDayVideo = tvAllDayVideo;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSegmentVideo = tvSegmentVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClDialogCloudVideoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ClDialogCloudVideoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root, which bind
    // requires; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.U2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first missing id, in the order tvAllDayVideo, tvCancel,
   * tvMessage, tvSegmentVideo, and ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static ClDialogCloudVideoDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Du;
      TextView tvAllDayVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDayVideo == null) {
        break missingId;
      }

      id = R.id.Su;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.Gv;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.iw;
      TextView tvSegmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentVideo == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed.
      return new ClDialogCloudVideoDeleteBinding((LinearLayout) rootView, tvAllDayVideo, tvCancel,
          tvMessage, tvSegmentVideo);
    }
    // Reached only by a break, at which point id holds the lookup that failed; its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
