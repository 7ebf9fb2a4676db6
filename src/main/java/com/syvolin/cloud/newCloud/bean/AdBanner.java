/*
 * Holds one banner's type and url; isDefault is true only when type equals TYPE_DEFAULT.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

@Keep
public class AdBanner {

    public static final int TYPE_DEFAULT = 1;


    public int type;
    public String url;

    public boolean isDefault() {
        return type == TYPE_DEFAULT;
    }
}
