/*
 * Exposes a LinearLayout-rooted layout holding a Button, an ImageView and a TextView as final
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * three children in order and builds the binding only when all exist. Otherwise it throws naming
 * the first absent ID.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClPhotoSnapPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnterAlbum;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvSaveMsg;

  private ClPhotoSnapPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnterAlbum,
      @NonNull ImageView ivPhoto, @NonNull TextView tvSaveMsg) {
    this.rootView = rootView;
    this.btnEnterAlbum = btnEnterAlbum;
    this.ivPhoto = ivPhoto;
    this.tvSaveMsg = tvSaveMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClPhotoSnapPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClPhotoSnapPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView attaches
    // the root and a null parent fails there.
    View root = inflater.inflate(R.layout.C3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClPhotoSnapPopupBinding bind(@NonNull View rootView) {
    int id;
    // Order is button, photo, message. If the photo view (R.id.sh) is missing, id is R.id.sh when
    // the block is left, so the message names it and the message lookup is never attempted.
    missingId: {
      id = R.id.P8;
      Button btnEnterAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterAlbum == null) {
        break missingId;
      }

      id = R.id.sh;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView tvSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ClPhotoSnapPopupBinding((LinearLayout) rootView, btnEnterAlbum, ivPhoto,
          tvSaveMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
