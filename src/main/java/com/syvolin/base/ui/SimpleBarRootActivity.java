package com.syvolin.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.base.R;

/**
 * An activity whose content sits below the app's title bar: a navigation icon, the activity title
 * and a row of menu icons on the right. The navigation icon calls
 * {@link #onNavigationIconClick(View)}, a menu icon {@link #onMenuItemClick(View)}.
 */
public class SimpleBarRootActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private LinearLayout menuContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = installBar();
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        ViewGroup content = installBar();
        content.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private ViewGroup installBar() {
        View root = LayoutInflater.from(this).inflate(R.layout.base_simple_bar_root, null);
        titleView = root.findViewById(R.id.base_title);
        menuContainer = root.findViewById(R.id.base_menu_container);
        root.findViewById(R.id.base_navigation_icon).setOnClickListener(this::onNavigationIconClick);
        titleView.setText(getTitle());
        super.setContentView(root);
        return root.findViewById(R.id.base_content);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Adds an icon with the given id to the right of the title bar. */
    public void addMenu(int id, int iconRes) {
        if (menuContainer == null || menuContainer.findViewById(id) != null) {
            return;
        }
        ImageView item = (ImageView) LayoutInflater.from(this)
                .inflate(R.layout.base_menu_item, menuContainer, false);
        item.setId(id);
        item.setImageResource(iconRes);
        item.setOnClickListener(this::onMenuItemClick);
        menuContainer.addView(item);
    }

    /** The menu icon with the given id, or null. */
    public View getMenu(int id) {
        return menuContainer == null ? null : menuContainer.findViewById(id);
    }

    public void removeAllMenu() {
        if (menuContainer != null) {
            menuContainer.removeAllViews();
        }
    }

    /** A menu icon was tapped. */
    public void onMenuItemClick(View item) {
    }

    /** The navigation icon was tapped; goes back. */
    public void onNavigationIconClick(View view) {
        onBackPressed();
    }

    /** Views this activity listens to were tapped. */
    @Override
    public void onClick(View v) {
    }
}
