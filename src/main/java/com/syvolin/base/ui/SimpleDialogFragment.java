/*
 * Shows a message dialog whose texts, button labels, gravity and callback are set through chained
 * setters before it is shown. The setters only store fields, and onCreateView reads them once into
 * the views of the layout that the superclass inflates. The constructor hands the superclass the
 * layout, both button ids and a click listener that forwards each click to the DialogCallback. The
 * callback always receives this fragment rather than the dialog that the superclass passes.
 */
package com.syvolin.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvolin.base.R;

/**
 * A dialog with an optional title, a message and up to two buttons. The left button shows only
 * when it has a text; the right button always shows. Each click dismisses the dialog and then
 * reaches the {@link DialogCallback}. It is a {@link CustomViewDialogFragment} on the layout
 * base_simple_dialog, whose two buttons that class wires.
 */
public class SimpleDialogFragment extends CustomViewDialogFragment {

    private String title;
    private String message;
    private String leftButtonText;
    private String rightButtonText;
    /**
     * A value of -1 means the layout's own gravity is kept; onCreateView applies any value of 0 or
     * more, so Gravity.NO_GRAVITY (0) is applied as well.
     */
    private int contentGravity = -1;
    /**
     * Stays null unless setDialogClickListener is called; clicks then reach no callback.
     */
    private DialogCallback dialogCallback;

    public SimpleDialogFragment() {
        // The button ids given here are the same ones onCreateView looks up, so the views that get
        // clicks are the ones that get labels.
        setContentViewRes(R.layout.base_simple_dialog).setDismissDialog(true)
                .setLeftBtnId(R.id.base_dialog_left).setRightBtnId(R.id.base_dialog_right)
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onLeftClick(DialogFragment dialog) {
                        if (dialogCallback != null) {
                            // Passes SimpleDialogFragment.this, not the dialog argument, so the
                            // callback gets this subclass.
                            dialogCallback.onLeftClick(SimpleDialogFragment.this);
                        }
                    }

                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        if (dialogCallback != null) {
                            dialogCallback.onRightClick(SimpleDialogFragment.this);
                        }
                    }
                });
    }

    public static SimpleDialogFragment newInstance() {
        return new SimpleDialogFragment();
    }

    /**
     * Takes effect only if it is called before the view is created, because onCreateView reads the
     * field once.
     */
    public SimpleDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public SimpleDialogFragment setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public SimpleDialogFragment setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    /** Gravity of the message text, e.g. {@link android.view.Gravity#CENTER_HORIZONTAL}. */
    public SimpleDialogFragment setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    /**
     * Wraps DialogFragment.setCancelable so that it can sit in the setter chain.
     */
    public SimpleDialogFragment cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public SimpleDialogFragment setDialogClickListener(DialogCallback listener) {
        this.dialogCallback = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        TextView titleView = root.findViewById(R.id.base_dialog_title);
        TextView messageView = root.findViewById(R.id.base_dialog_message);
        TextView leftButton = root.findViewById(R.id.base_dialog_left);
        TextView rightButton = root.findViewById(R.id.base_dialog_right);

        // A null or empty title hides the title view with GONE, so it takes no space.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        // Example: the default -1 fails this test, so the message keeps the gravity from the
        // layout.
        if (contentGravity >= 0) {
            messageView.setGravity(contentGravity);
        }
        // Only null hides the left button; an empty string still shows it, with no text.
        if (leftButtonText == null) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftButtonText);
        }
        // Without a text, the right button shows the platform's OK string.
        rightButton.setText(rightButtonText != null ? rightButtonText : getString(android.R.string.ok));
        return root;
    }
}
