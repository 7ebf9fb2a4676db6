/*
 * Contract supplying a conversion from a dp value to whole pixels, plus the icon typeface.
 */
package app.ui.icon;

import android.graphics.Typeface;

public interface IconStyleProvider {
    int dip2px(float dpValue);

    Typeface getIconTypeface();
}
