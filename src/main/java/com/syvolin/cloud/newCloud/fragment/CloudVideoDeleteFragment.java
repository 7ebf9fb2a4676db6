/*
 * Dialog that asks how to delete cloud video for a given date and reports the choice to an
 * OnDeleteModeListener. newInstance stores the date text, the all-day flag, the listener and
 * cancelability as plain fields. onCreateView reads the date text and the all-day flag to fill the
 * message and to decide whether the all-day option is shown. onClick maps the tapped view to a
 * delete mode. Both FragmentManager show paths go through the transaction overload, which executes
 * pending transactions so the dialog is added before show returns.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvolin.base.util.DensityUtil;
import com.syvolin.cloud.R;

public class CloudVideoDeleteFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "TalkModeDialogFragment";


    /**
     * Mode values passed to onDeleteModeSelected: the all-day option reports 0 and the segment
     * option reports 1.
     */
    public static final int DELETE_MODE_ALLDAY = 0;
    public static final int DELETE_MODE_SEGMENT = 1;


    private String dateStr;
    private boolean showAllDay;
    private OnDeleteModeListener listener;
    private TextView mTvMessage;
    private TextView mTvAllDay;
    private TextView mTvSegment;
    private TextView mTvCancel;

    /**
     * Passes no listener and sets cancelable to true, so choosing either option only dismisses the
     * dialog.
     */
    public static CloudVideoDeleteFragment newInstance(String text, boolean showAllDay) {
        return newInstance(text, showAllDay, null, true);
    }

    public static CloudVideoDeleteFragment newInstance(String text, boolean showAllDay, OnDeleteModeListener listener, boolean cancelable) {
        CloudVideoDeleteFragment fragment = new CloudVideoDeleteFragment();
        fragment.setListener(listener);
        fragment.setDateStr(text);
        fragment.setCancelable(cancelable);
        fragment.setShowAllDay(showAllDay);
        return fragment;
    }


    /**
     * The listener is notified before dismiss. A null listener is skipped and the dialog still
     * closes. The cancel option never reaches the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all_day) {
            if (listener != null) {
                listener.onDeleteModeSelected(DELETE_MODE_ALLDAY);
            }
            dismiss();
        } else if (id == R.id.tv_segment) {
            if (listener != null) {
                listener.onDeleteModeSelected(DELETE_MODE_SEGMENT);
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The date, the all-day flag and the listener are not kept across a restore, so a
        // restored dialog closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = inflater.inflate(R.layout.fragment_cloud_video_delete, container);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvMessage.setText(getString(R.string.cloud_video_delete_message, dateStr));
        mTvAllDay = view.findViewById(R.id.tv_all_day);
        mTvSegment = view.findViewById(R.id.tv_segment);
        mTvCancel = view.findViewById(R.id.tv_cancel);

        // When showAllDay is false, the all-day view is hidden but still receives the click
        // listener, which cannot fire while the view is gone.
        if (showAllDay) {
            mTvAllDay.setVisibility(View.VISIBLE);
            // The all-day label is built with String.format over the resource text, while the
            // message above uses getString's format arguments. Both insert dateStr.
            String allDayTitle = String.format(getString(R.string.cloud_video_delete_all_day), dateStr);
            mTvAllDay.setText(allDayTitle);
        } else {
            mTvAllDay.setVisibility(View.GONE);
        }
        mTvAllDay.setOnClickListener(this);
        mTvSegment.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(DensityUtil.dpToPx(306.0F, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }


    public void setListener(OnDeleteModeListener listener) {
        this.listener = listener;
    }

    public void setShowAllDay(boolean showAllDay) {
        this.showAllDay = showAllDay;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int ret = super.show(transaction, tag);

        // 立即执行挂起的事务，保证commit 能够执行
        getFragmentManager().executePendingTransactions();

        return ret;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        show(ft, tag);
    }


    /**
     * Receives the chosen delete mode. It is called from onClick before the dialog dismisses.
     */
    public interface OnDeleteModeListener {
        void onDeleteModeSelected(int mode);
    }
}
