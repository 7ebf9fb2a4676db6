/*
 * Binds layout R.layout.R2: a LinearLayout root containing a ViewPager, a RadioGroup and three
 * RadioButtons. bind resolves them in that order, nesting each lookup behind the previous success.
 * The binding therefore exists only when all five views are found, and every public field is then
 * non-null. A missing view aborts the chain with a NullPointerException naming it.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvolin.cloud.R;

public final class ClActivityUserCouponBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager couponViewPager;
    public final RadioGroup myCouponRG;
    public final RadioButton rbCouponExpired;
    public final RadioButton rbCouponUnused;
    public final RadioButton rbCouponUsed;

    private ClActivityUserCouponBinding(LinearLayout rootView, ViewPager couponViewPager, RadioGroup myCouponRG, RadioButton rbCouponExpired, RadioButton rbCouponUnused, RadioButton rbCouponUsed) {
        this.rootView = rootView;
        this.couponViewPager = couponViewPager;
        this.myCouponRG = myCouponRG;
        this.rbCouponExpired = rbCouponExpired;
        this.rbCouponUnused = rbCouponUnused;
        this.rbCouponUsed = rbCouponUsed;
    }

    public @NonNull
    LinearLayout getRoot() {
        return this.rootView;
    }

    public static ClActivityUserCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClActivityUserCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the inflater returns the layout root itself, sized by
        // parent's params. A null parent combined with true fails at addView.
        View view = inflater.inflate(R.layout.R2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ClActivityUserCouponBinding bind(@NonNull View view) {
        // Each lookup overwrites id first. If, say, R.id.pb and R.id.ml resolve but R.id.yn does
        // not, the throw reports R.id.yn, and R.id.zn and R.id.An are never looked up.
        int id = R.id.pb;
        ViewPager couponViewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
        if (couponViewPager != null) {
            id = R.id.ml;
            RadioGroup myCouponRG = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (myCouponRG != null) {
                id = R.id.yn;
                RadioButton rbCouponExpired = (RadioButton) ViewBindings.findChildViewById(view, id);
                if (rbCouponExpired != null) {
                    id = R.id.zn;
                    RadioButton rbCouponUnused = (RadioButton) ViewBindings.findChildViewById(view, id);
                    if (rbCouponUnused != null) {
                        id = R.id.An;
                        RadioButton rbCouponUsed = (RadioButton) ViewBindings.findChildViewById(view, id);
                        if (rbCouponUsed != null) {
                            // The cast demands a LinearLayout root; a root of another class throws
                            // ClassCastException instead of the missing-view error.
                            return new ClActivityUserCouponBinding((LinearLayout) view, couponViewPager, myCouponRG, rbCouponExpired, rbCouponUnused, rbCouponUsed);
                        }
                    }
                }
            }
        }

        // Resources.getResourceName supplies the qualified name of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
