package com.syvolin.base.util;

import android.util.Base64;

public class TextCodec {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    /**
     * URL-safe Base64 without padding or line breaks, so the text can stand in a query
     * parameter as it is (SecureUrlUtil appends it unescaped).
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, FLAGS);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, FLAGS);
    }
}
