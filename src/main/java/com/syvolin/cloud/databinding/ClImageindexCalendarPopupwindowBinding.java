/*
 * Binds a RelativeLayout-rooted popup layout to two required children, a MaterialCalendarView and
 * a LinearLayout. inflate creates the tree and hands it to bind. bind finds calendarView and then
 * contentLl by id, creating the binding only when both exist and otherwise throwing a
 * NullPointerException that names the missing id.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.cloud.R;

public final class ClImageindexCalendarPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout contentLl;

  private ClImageindexCalendarPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout contentLl) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.contentLl = contentLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClImageindexCalendarPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClImageindexCalendarPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional attach below is a single explicit addView; a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClImageindexCalendarPopupwindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in id.
    int id;
    missingId: {
      // calendarView is looked up first, so when both children are missing the error names the
      // calendar's id.
      id = R.id.p9;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.Xa;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after both children were found.
      return new ClImageindexCalendarPopupwindowBinding((RelativeLayout) rootView, calendarView,
          contentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
