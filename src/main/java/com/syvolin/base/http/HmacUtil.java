/*
 * Builds one canonical text from a map of request fields and turns it into a keyed signature
 * string; the single static method is the whole path, keeping no state between calls.
 */
package com.syvolin.base.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request fields: HMAC-SHA1 over "k1=v1&k2=v2…" in key order, Base64 without line breaks.
 */
public final class HmacUtil {

  private HmacUtil() {
  }

  public static String calculateHmac(Map<String, String> params, String key) {
    StringBuilder text = new StringBuilder();
    // The TreeMap copy orders keys by String order, so the same fields give the same signature
    // whatever the map's order.
    for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
      if (text.length() > 0) {
        text.append('&');
      }
      // A null value is written as empty, e.g. {b=null, a=1} gives "a=1&b=".
      text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
    }
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
      byte[] sign = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
      return Base64.encodeToString(sign, Base64.NO_WRAP);
    } catch (Exception e) {
      // Any failure inside the try, a null key included, surfaces as this unchecked exception.
      throw new IllegalStateException("HmacSHA1 unavailable", e);
    }
  }
}
