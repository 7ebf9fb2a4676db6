/*
 * Reads 32-bit integers from byte arrays in either byte order, and unpacks a packet made of a
 * 4-byte little-endian length followed by encrypted content.
 */
package com.syvolin.base.util;

import java.util.Arrays;

public class PacketUtil {
    public static final int readInt(byte[] data, int st, boolean bBigEndian) {
        return bBigEndian ? readIntBigEndian(data, st) : readIntLittleEndian(data, st);
    }

    /**
     * Masking with 255 stops sign extension of negative bytes. For bytes 00 00 01 02 the result is
     * 258.
     */
    public static final int readIntBigEndian(byte[] data, int st) {
        return (data[st] & 255) << 24 | (data[st + 1] & 255) << 16 | (data[st + 2] & 255) << 8 | data[st + 3] & 255;
    }

    /**
     * The same four bytes 00 00 01 02 read little-endian give 0x02010000, which is 33619968.
     */
    public static final int readIntLittleEndian(byte[] data, int st) {
        return (data[st + 3] & 255) << 24 | data[st] & 255 | (data[st + 1] & 255) << 8 | (data[st + 2] & 255) << 16;
    }

    /**
     * strKey must be non-null, since it is used before the try. The key is cut to its first 16
     * characters. A packet shorter than 4 bytes, or any other exception inside the try, makes the
     * method return null.
     */
    public static byte[] decryptPacket(byte[] packet, String strKey) {
        if (strKey.length() > 16) {
            strKey = strKey.substring(0, 16);
        }

        try {
            int decryptLen = PacketUtil.readInt(packet, 0, false);
            byte[] decryptContent = CryptoUtil.decrypt(packet, 4, packet.length - 4, strKey);
            if (decryptContent == null) {
                return null;
            }

            // Zeroes the bytes past the declared length but keeps the array size. With a declared
            // length of 10 and 16 decrypted bytes, indices 10 to 15 become 0.
            if (decryptLen < decryptContent.length) {
                Arrays.fill(decryptContent, decryptLen, decryptContent.length, (byte)0);
            }

            return decryptContent;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
