package com.syvolin.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard where the window does not resize by itself
 * (a full-screen window or a web page): while the keyboard is up the content's height is cut to
 * the visible part of the window. {@link #release()} stops it and gives the content its height
 * back.
 */
public class KeyBoardListener {

    private final View content;
    private final ViewGroup.LayoutParams layoutParams;
    private final int originalHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::resizeContent;
    private int usableHeightPrevious;
    private boolean released;

    public KeyBoardListener(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildCount() > 0 ? frame.getChildAt(0) : frame;
        layoutParams = content.getLayoutParams();
        originalHeight = layoutParams.height;
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void resizeContent() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        View root = content.getRootView();
        int windowHeight = root.getHeight();
        int hidden = windowHeight - usableHeight;
        if (hidden > windowHeight / 4) {
            // The keyboard takes a quarter of the window or more: it is showing.
            layoutParams.height = windowHeight - hidden;
        } else {
            layoutParams.height = originalHeight;
        }
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutParams.height = originalHeight;
        content.requestLayout();
    }
}
