/*
 * Offers a set of static entry points that all end in one Glide request: URL or resource loads
 * with a placeholder, loads with caller-made options and a drawable listener, and a bitmap load
 * with a decode format. Before each request the context is checked, so nothing is started for an
 * activity that is finishing or destroyed. The placeholder-based loads share placeholderOptions,
 * where a resource id of 0 means neither a placeholder nor an error image. The no-placeholder
 * overload reads the static default at call time, so setPlaceholder affects only later loads.
 */
package com.syvolin.base.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews with Glide. A placeholder resource also serves as the error
 * image. {@link #setPlaceholder(int)} sets the one used when a call names none.
 */
public final class GlideImageLoader {

    /**
     * Zero until setPlaceholder runs, and zero means loads that name no placeholder show none.
     */
    private static int defaultPlaceholder;

    private GlideImageLoader() {
    }

    /** The placeholder for loads that name none. */
    public static void setPlaceholder(int placeholderRes) {
        defaultPlaceholder = placeholderRes;
    }

    private static RequestOptions placeholderOptions(int placeholderRes) {
        RequestOptions options = new RequestOptions();
        // 0 is not a valid resource id, so it is taken as "no placeholder"; any other id also
        // becomes the error image.
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        return options;
    }

    private static boolean isGone(Context context) {
        // Glide.with rejects a destroyed activity, so such loads are skipped quietly. Application
        // or other non-activity contexts are never skipped.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        loadImage(context, url, imageView, placeholderRes);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Reads the static default now, so a later setPlaceholder call does not change requests
        // already started.
        loadImage(context, url, imageView, defaultPlaceholder);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).apply(placeholderOptions(placeholderRes)).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView, int placeholderRes) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(resId).apply(placeholderOptions(placeholderRes)).into(imageView);
    }

    public static void displayImage(Activity activity, String url, ImageView imageView, int placeholderRes) {
        loadImage(activity, url, imageView, placeholderRes);
    }

    public static void loadWithOptions(Context context, String url, ImageView imageView,
                                       RequestOptions options, RequestListener<Drawable> listener) {
        loadImageWithOptions(context, url, imageView, options, listener);
    }

    public static void loadImageWithOptions(Context context, String url, ImageView imageView,
                                            RequestOptions options, RequestListener<Drawable> listener) {
        if (isGone(context)) {
            return;
        }
        // The caller's options are applied as given; no default placeholder is added.
        Glide.with(context).load(url).apply(options).listener(listener).into(imageView);
    }

    /** Loads a bitmap in the given format; the listener sees the decoded bitmap. */
    public static void loadWithListener(Context context, GlideUrl url, ImageView imageView, int placeholderRes,
                                        DecodeFormat format, RequestListener<Bitmap> listener) {
        if (isGone(context)) {
            return;
        }
        // The decode format is layered on the placeholder options; asBitmap makes the listener
        // receive the decoded Bitmap rather than a Drawable.
        Glide.with(context).asBitmap().load(url).apply(placeholderOptions(placeholderRes).format(format))
                .listener(listener).into(imageView);
    }
}
