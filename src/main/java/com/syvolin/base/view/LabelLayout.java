/*
 * Builds a settings row in code inside a RelativeLayout: init creates an indicator pinned to the
 * right, a description to its left, and a title and subtitle column that fills the space up to the
 * description. The indicator is a zjSwitch when the labelIndicator attribute reads 1, and an arrow
 * image otherwise. Callers reach the child views through the getters to set text or listen to the
 * switch. setLayoutEnable enables or dims all of them together.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.base.R;

/**
 * A settings row: a title with a subtitle below it on the left, and on the right a description
 * followed by the indicator, an arrow or (with {@code app:labelIndicator="toggle"}) a
 * {@link zjSwitch}.
 */
public class LabelLayout extends RelativeLayout {

    /**
     * Value of labelIndicator that picks the switch; any other value, including the default 0,
     * gives the arrow.
     */
    private static final int INDICATOR_SWITCH = 1;

    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private View indicatorView;

    public LabelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attributes are read only when the row is inflated from XML. The one-argument constructor
     * passes null, so it always gets the arrow and no title. Views must be added in this order
     * (indicator, description, texts) because each later view's rules refer to the id of the view
     * added before it.
     */
    private void init(Context context, AttributeSet attrs) {
        int indicator = 0;
        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelLayout);
            indicator = a.getInt(R.styleable.LabelLayout_labelIndicator, 0);
            title = a.getText(R.styleable.LabelLayout_labelTitle);
            a.recycle();
        }
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        setMinimumHeight(dp(56));

        if (indicator == INDICATOR_SWITCH) {
            indicatorView = new zjSwitch(context);
        } else {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(R.drawable.base_ic_arrow);
            indicatorView = arrow;
        }
        // RelativeLayout rules refer to siblings by id, so every view used as an anchor gets a
        // generated id before the next view names it.
        indicatorView.setId(View.generateViewId());
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_RIGHT);
        indicatorParams.addRule(CENTER_VERTICAL);
        addView(indicatorView, indicatorParams);

        descriptionView = new TextView(context);
        descriptionView.setId(View.generateViewId());
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.addRule(LEFT_OF, indicatorView.getId());
        descriptionParams.addRule(CENTER_VERTICAL);
        descriptionParams.rightMargin = dp(8);
        addView(descriptionView, descriptionParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setText(title);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(titleView);
        texts.addView(subtitleView);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(ALIGN_PARENT_LEFT);
        // With both ALIGN_PARENT_LEFT and LEFT_OF, the text column lies between the left edge and
        // the description and cannot extend past it.
        textsParams.addRule(LEFT_OF, descriptionView.getId());
        textsParams.addRule(CENTER_VERTICAL);
        addView(texts, textsParams);
    }

    /**
     * Converts dp to pixels, rounded to the nearest: at density 2.75, dp(16) is 44 and dp(12) is
     * 33.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public View getDescriptionView() {
        return descriptionView;
    }

    public View getIndicatorView() {
        return indicatorView;
    }

    /** Enables the row and its views, or disables them and dims the row. */
    public void setLayoutEnable(boolean enable) {
        setEnabled(enable);
        titleView.setEnabled(enable);
        subtitleView.setEnabled(enable);
        descriptionView.setEnabled(enable);
        indicatorView.setEnabled(enable);
        // Redraws the indicator so a zjSwitch repaints its track with the opacity for the new
        // enabled state.
        indicatorView.invalidate();
        // The alpha dims the whole row, children included, on top of their own disabled look.
        setAlpha(enable ? 1f : 0.5f);
    }
}
