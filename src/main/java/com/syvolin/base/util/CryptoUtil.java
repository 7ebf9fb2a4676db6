package com.syvolin.base.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * AES (ECB, no padding) over data[offset, offset + length) with the key's bytes; PacketUtil
     * cuts the key to 16 characters, so a 16-byte key means AES-128. The plaintext comes back in
     * whole 16-byte blocks, as it was padded before encryption. Returns null when the key or the
     * length does not fit.
     */
    public static byte[] decrypt(byte[] data, int offset, int length, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return cipher.doFinal(data, offset, length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
