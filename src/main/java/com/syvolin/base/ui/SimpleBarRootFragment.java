package com.syvolin.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvolin.base.R;

/**
 * A fragment whose layout ({@link #injectLayoutId()}) sits below the app's title bar. The
 * navigation icon calls {@link #onNavigationIconClick(View)}.
 */
public abstract class SimpleBarRootFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private View baseLine;

    /** The layout shown below the title bar. */
    public abstract int injectLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_simple_bar_root, container, false);
        titleView = rootView.findViewById(R.id.base_title);
        baseLine = rootView.findViewById(R.id.base_line);
        rootView.findViewById(R.id.base_navigation_icon).setOnClickListener(this::onNavigationIconClick);
        ViewGroup content = rootView.findViewById(R.id.base_content);
        inflater.inflate(injectLayoutId(), content, true);
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int id) {
        View root = getView() != null ? getView() : rootView;
        return root == null ? null : (T) root.findViewById(id);
    }

    public void setTitle(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    /** Hides (true) or shows the line under the title bar. */
    public void hideBaseLine(boolean hide) {
        if (baseLine != null) {
            baseLine.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** The navigation icon was tapped; the host goes back. */
    public void onNavigationIconClick(View view) {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    /** Views this fragment listens to were tapped. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        titleView = null;
        baseLine = null;
    }
}
