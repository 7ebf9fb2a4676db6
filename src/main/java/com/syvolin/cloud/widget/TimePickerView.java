package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvolin.devicefunction.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Wheels side by side to pick a value, one per data set (hour, minute, second). */
public class TimePickerView extends LinearLayout {

  /** Told, with all the wheels, whenever one of them came to rest on another item. */
  public interface WheelScrollListener {
    void onWheelViewScrolled(List<WheelView> listView);
  }

  private final List<WheelView> wheels = new ArrayList<>();
  private WheelScrollListener listener;

  public TimePickerView(Context context) {
    this(context, null);
  }

  public TimePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  /** One wheel per entry of wheelData; initPosList holds each wheel's first item (an Integer). */
  public void setWheelDataSet(List<String[]> wheelData, List<Object> initPosList) {
    removeAllViews();
    wheels.clear();
    for (int i = 0; i < wheelData.size(); i++) {
      WheelView wheel = new WheelView(getContext());
      wheel.setItems(wheelData.get(i));
      if (initPosList != null && i < initPosList.size() && initPosList.get(i) instanceof Integer) {
        wheel.setCurrentItem((Integer) initPosList.get(i));
      }
      wheel.setOnItemChangedListener((w, item) -> {
        if (listener != null) {
          listener.onWheelViewScrolled(Collections.unmodifiableList(wheels));
        }
      });
      wheels.add(wheel);
      addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
  }

  public void setOnWheelViewScrolledListener(WheelScrollListener listener) {
    this.listener = listener;
  }
}
