/*
 * Holds typed references to the views of the R.layout.D4 layout: a LinearLayout root with a
 * MaterialCalendarView, a TimePickerView, four LinearLayout sections and four TextViews. Either
 * inflate overload builds the layout and hands its root to bind, or a caller passes an already
 * inflated root straight to bind. bind resolves every view by its R.id before the private
 * constructor runs, so an instance can only be built once all ten views are found. If any lookup
 * fails, no instance is made and an exception is thrown instead.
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

import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.widget.TimePickerView;

public final class DialogSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimingSetting;

  @NonNull
  public final TimePickerView timePickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTime;

  private DialogSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout llCalendar,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTimingSetting, @NonNull TimePickerView timePickerView,
      @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvOk,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.llCalendar = llCalendar;
    this.llDate = llDate;
    this.llTime = llTime;
    this.llTimingSetting = llTimingSetting;
    this.timePickerView = timePickerView;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when asked, so a parent passed with
    // false still supplies layout params. With attachToParent true the parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.D4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one. For example, if calendarView and llCalendar are found but R.id.Ui is not, the message
    // names Ui's resource and the later ids are never checked.
    missingId: {
      id = R.id.p9;
      // findChildViewById searches the root's children and not the root itself, so every id here
      // must belong to a descendant.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.Ni;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.Ui;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.qj;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.uj;
      LinearLayout llTimingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimingSetting == null) {
        break missingId;
      }

      id = R.id.Nt;
      TimePickerView timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      id = R.id.Su;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.Sv;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.Bw;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSelectTimeBinding((LinearLayout) rootView, calendarView, llCalendar, llDate,
          llTime, llTimingSetting, timePickerView, tvCancel, tvDate, tvOk, tvTime);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
