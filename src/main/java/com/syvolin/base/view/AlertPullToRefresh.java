package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * A list container refreshed by pulling it down (header refresh) and loading more by pulling it
 * up at the end (footer refresh). A refresh runs until its owner calls the matching
 * {@code on*RefreshComplete()}.
 */
public class AlertPullToRefresh extends LinearLayout {

  public interface OnHeaderRefreshListener {
    void onHeaderRefresh(AlertPullToRefresh view);
  }

  public interface OnFooterRefreshListener {
    void onFooterRefresh(AlertPullToRefresh view);
  }

  private OnHeaderRefreshListener headerListener;
  private OnFooterRefreshListener footerListener;
  private boolean headerRefreshing;
  private boolean footerRefreshing;
  private float downY;
  private final int pullDistance;

  public AlertPullToRefresh(Context context) {
    this(context, null);
  }

  public AlertPullToRefresh(Context context, AttributeSet attrs) {
    super(context, attrs);
    pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
  }

  public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
    headerListener = listener;
  }

  public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
    footerListener = listener;
  }

  public void onHeaderRefreshComplete() {
    headerRefreshing = false;
  }

  public void onFooterRefreshComplete() {
    footerRefreshing = false;
  }

  public boolean isRefreshing() {
    return headerRefreshing || footerRefreshing;
  }

  /** Starts a header refresh, as pulling down at the top does. */
  public void headerRefreshing() {
    if (!isRefreshing() && headerListener != null) {
      headerRefreshing = true;
      headerListener.onHeaderRefresh(this);
    }
  }

  /** Starts a footer refresh, as pulling up at the end does. */
  public void footerRefreshing() {
    if (!isRefreshing() && footerListener != null) {
      footerRefreshing = true;
      footerListener.onFooterRefresh(this);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = event.getY();
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      float dy = event.getY() - downY;
      View list = getChildCount() > 0 ? getChildAt(0) : null;
      if (dy > pullDistance && (list == null || !list.canScrollVertically(-1))) {
        headerRefreshing();
      } else if (dy < -pullDistance && list instanceof AbsListView && !list.canScrollVertically(1)) {
        footerRefreshing();
      }
    }
    return super.dispatchTouchEvent(event);
  }
}
