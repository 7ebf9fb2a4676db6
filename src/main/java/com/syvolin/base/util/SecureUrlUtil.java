/*
 * Packs an origin string and a secret into an shttp URL's query parameters, and unpacks them
 * again. parseSecureUrl reverses buildSecureUrl: Uri undoes the secret's percent escapes, and
 * TextCodec.decode undoes the origin's encoding. Bytes and strings are converted with the platform
 * default charset in both directions. runSample builds and parses one sample and prints both
 * results.
 */
package com.syvolin.base.util;

import android.net.Uri;
import android.util.Pair;

public class SecureUrlUtil {

    public static Pair<String, String> parseSecureUrl(String url) {
        Uri uri = Uri.parse(url);
        String origin = uri.getQueryParameter("origin");
        String secret = uri.getQueryParameter("secret");
        byte[] bytes = TextCodec.decode(origin);
        return new Pair<>(new String(bytes), secret);
    }

    public static void runSample() {
        String url = buildSecureUrl("http://www.sample.example", "123456");
        System.out.println(url);
        Pair<String, String> secure = SecureUrlUtil.parseSecureUrl(url);
        System.out.println(secure.first + "," + secure.second);
    }

    /**
     * The secret is percent-escaped and the origin is TextCodec-encoded. The result uses the scheme
     * shttp and the host local.
     */
    public static String buildSecureUrl(String origin, String secret) {
        StringBuilder s = new StringBuilder();
        s.append("shttp://local");
        s.append("?secret=");
        s.append(Uri.encode(secret));
        s.append("&origin=");
        s.append(new String(TextCodec.encode(origin.getBytes())));
        return s.toString();
    }
}
