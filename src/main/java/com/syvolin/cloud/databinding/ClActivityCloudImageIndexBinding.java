/*
 * Gathers five child views of one layout resource behind a LinearLayout root: two RelativeLayouts,
 * a StickyGridHeadersGridView, an AlertPullToRefresh and a TextView. inflate creates the hierarchy
 * and hands it to bind, which resolves the ids one by one in field order and constructs the
 * binding only when all five resolve. The first unresolved id ends the lookup and is reported by
 * resource name in a NullPointerException, so callers never get a partly filled binding.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.AlertPullToRefresh;
import com.syvolin.base.view.StickyGridHeadersGridView;
import com.syvolin.cloud.R;

public final class ClActivityCloudImageIndexBinding implements ViewBinding {

  /**
   * bind casts the root to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final RelativeLayout cloudImageEmptyLayout;

  @NonNull public final StickyGridHeadersGridView cloudImageGridView;

  @NonNull public final AlertPullToRefresh cloudImagePullToRefresh;

  @NonNull public final RelativeLayout dateLayout;

  @NonNull public final TextView dateTextView;

  private ClActivityCloudImageIndexBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cloudImageEmptyLayout,
      @NonNull StickyGridHeadersGridView cloudImageGridView,
      @NonNull AlertPullToRefresh cloudImagePullToRefresh, @NonNull RelativeLayout dateLayout,
      @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.cloudImageEmptyLayout = cloudImageEmptyLayout;
    this.cloudImageGridView = cloudImageGridView;
    this.cloudImagePullToRefresh = cloudImagePullToRefresh;
    this.dateLayout = dateLayout;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityCloudImageIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any container; the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityCloudImageIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here; it is attached separately below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.C2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityCloudImageIndexBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.oa;
      RelativeLayout cloudImageEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageEmptyLayout == null) {
        break missingId;
      }

      id = R.id.pa;
      // findChildViewById is generic, so the declared local type drives the cast: a child with
      // this id but a different class throws ClassCastException rather than yielding null.
      StickyGridHeadersGridView cloudImageGridView = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageGridView == null) {
        break missingId;
      }

      id = R.id.sa;
      AlertPullToRefresh cloudImagePullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cloudImagePullToRefresh == null) {
        break missingId;
      }

      id = R.id.Xb;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.Zb;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      return new ClActivityCloudImageIndexBinding((LinearLayout) rootView, cloudImageEmptyLayout,
          cloudImageGridView, cloudImagePullToRefresh, dateLayout, dateTextView);
    }
    // For example, if dateLayout is missing, id still holds R.id.Xb, so its resource name goes
    // into the message and the dateTextView lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
