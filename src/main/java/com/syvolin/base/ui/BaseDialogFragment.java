/*
 * Gives subclasses a dialog built from a layout id. onCreateDialog drops the title, onCreateView
 * inflates the layout, and onStart sizes and places the dialog's window with the two overridable
 * hooks. show adds the fragment through the host's fragment manager, and the helper and loading
 * methods reach the host page's UIHelper.
 */
package com.syvolin.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog whose content is the layout {@link #inflaterView()} names, laid out
 * {@link #getWidth()} wide at {@link #layoutGravity()} on a transparent window.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private UIHelper helper;

    /** The content layout. */
    protected abstract int inflaterView();

    /**
     * Read on every onStart; override to place the window elsewhere.
     */
    protected int layoutGravity() {
        return Gravity.CENTER;
    }

    /** The window width in pixels, or a {@link WindowManager.LayoutParams} size constant. */
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to the container; DialogFragment puts the returned view into its dialog.
        return inflater.inflate(inflaterView(), container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the window's
            // default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width comes from getWidth(), e.g. MATCH_PARENT spans the screen; height always wraps
            // the content.
            window.setLayout(getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(layoutGravity());
        }
    }

    /** Shows this dialog over the given activity, also after it saved its state. */
    public void show(Activity activity) {
        // A host that is not a FragmentActivity, or is finishing, gets no dialog and no error. The
        // tag is the simple class name, so instances of one subclass share it.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    /** The hosting page's helper (toasts, messages, loading). */
    public UIHelper getHelper() {
        // A BaseActivity host lends its own helper so dialog and page share one loading dialog;
        // otherwise one is made once, and requireActivity throws while detached.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getHelper();
        }
        if (helper == null) {
            helper = new UIHelper(requireActivity());
        }
        return helper;
    }

    public void showLoading() {
        // While detached the call is skipped instead of reaching requireActivity.
        if (getActivity() != null) {
            getHelper().showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() != null) {
            getHelper().dismissLoading();
        }
    }

    public void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        // While detached the action is dropped, not posted.
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
