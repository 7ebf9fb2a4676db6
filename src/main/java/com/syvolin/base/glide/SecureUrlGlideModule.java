package com.syvolin.base.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Puts {@link SecureUrlLoader} before Glide's URL loader. Named in the manifest's meta-data
 * (value "GlideModule"), where Glide looks for modules when the app has no generated one.
 */
@SuppressWarnings("deprecation")
public final class SecureUrlGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(GlideUrl.class, InputStream.class, new SecureUrlLoader.Factory());
    }
}
