/*
 * Configured by setters chained on a new instance, then shown through show(FragmentManager). The
 * layout and button ids live in fields that are written to the saved state and read back in
 * onCreate. onCreateView inflates the layout and wires clicks on the two ids, each click
 * optionally dismissing before it calls the listener. The setters must run before the view is
 * created, since onCreateView reads the fields only then.
 */
package com.syvolin.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog whose content is a caller's layout. Two views of that layout, named by id, act as its
 * left and right buttons; with {@link #setDismissDialog(boolean)} true a button click also closes
 * the dialog.
 */
public class CustomViewDialogFragment extends DialogFragment {

    /**
     * Layout inflated in onCreateView; it has to be set before the dialog is shown.
     */
    private int contentViewRes;
    private boolean dismissDialog;
    /**
     * An id of 0 leaves that button without a click handler.
     */
    private int leftBtnId;
    private int rightBtnId;
    /**
     * Held only in memory; the saved state carries no listener.
     */
    private DialogClickListener dialogClickListener;

    public interface DialogClickListener {
        void onLeftClick(DialogFragment dialog);

        void onRightClick(DialogFragment dialog);
    }

    public static CustomViewDialogFragment newInstance() {
        return new CustomViewDialogFragment();
    }

    public CustomViewDialogFragment setContentViewRes(int layoutRes) {
        this.contentViewRes = layoutRes;
        return this;
    }

    public CustomViewDialogFragment setDismissDialog(boolean dismissDialog) {
        this.dismissDialog = dismissDialog;
        return this;
    }

    public CustomViewDialogFragment setLeftBtnId(int id) {
        this.leftBtnId = id;
        return this;
    }

    public CustomViewDialogFragment setRightBtnId(int id) {
        this.rightBtnId = id;
        return this;
    }

    public CustomViewDialogFragment setDialogClickListener(DialogClickListener listener) {
        this.dialogClickListener = listener;
        return this;
    }

    /** Shows the dialog, tagged with its class's name; allowed after the host saved its state. */
    public void show(FragmentManager manager) {
        // The commit is allowed after the host saved its state, so the transaction may be lost if
        // the host is then recreated; all instances share the tag.
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a saved state; restoring the ids lets onCreateView still
        // inflate before the dismiss takes effect.
        if (savedInstanceState != null) {
            // The current field is the default for a missing key, e.g. a bundle without
            // "leftBtnId" keeps 0.
            contentViewRes = savedInstanceState.getInt("contentViewRes", contentViewRes);
            dismissDialog = savedInstanceState.getBoolean("dismissDialog", dismissDialog);
            leftBtnId = savedInstanceState.getInt("leftBtnId", leftBtnId);
            rightBtnId = savedInstanceState.getInt("rightBtnId", rightBtnId);
            // The click listener is not kept across a restore, so a restored dialog is built from
            // these ids and then closes.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putInt("contentViewRes", contentViewRes);
        outState.putBoolean("dismissDialog", dismissDialog);
        outState.putInt("leftBtnId", leftBtnId);
        outState.putInt("rightBtnId", rightBtnId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is used without a dialog; the title request must
        // precede the dialog's content being set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(contentViewRes, container, false);
        // An id of 0, or one absent from the layout, gives null, and that button gets no listener.
        View left = leftBtnId != 0 ? root.findViewById(leftBtnId) : null;
        View right = rightBtnId != 0 ? root.findViewById(rightBtnId) : null;
        if (left != null) {
            left.setOnClickListener(v -> {
                // Dismissing comes first, so the listener runs on a dialog already closing but
                // still receives this fragment.
                if (dismissDialog) {
                    dismissAllowingStateLoss();
                }
                // Without a listener a click only dismisses, or does nothing when dismissDialog is
                // false.
                if (dialogClickListener != null) {
                    dialogClickListener.onLeftClick(this);
                }
            });
        }
        if (right != null) {
            right.setOnClickListener(v -> {
                if (dismissDialog) {
                    dismissAllowingStateLoss();
                }
                if (dialogClickListener != null) {
                    dialogClickListener.onRightClick(this);
                }
            });
        }
        return root;
    }
}
