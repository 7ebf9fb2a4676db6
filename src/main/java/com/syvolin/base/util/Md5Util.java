/*
 * Computes MD5 digests of byte arrays and files and renders them as lowercase hex. md5Hex chains
 * md5Digest into toHexString, while fileMd5 streams a file through a DigestInputStream and formats
 * the result with toHexFromBytes. Both hex paths give two characters per byte.
 */
package com.syvolin.base.util;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hash util
 */
public class Md5Util {
  public static final String ALGORITHM_MD5 = "MD5";
  public static final int HEX_LENGTH = 36;
  public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
      '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  public static MessageDigest digestInstance = null;

  static {
    try {
      digestInstance = MessageDigest.getInstance(ALGORITHM_MD5);
    } catch (NoSuchAlgorithmException e) {
      Logger.e("MD5FileUtil messagedigest init_failed", e.getMessage());
    }
  }

  public static void appendHexByte(byte b, StringBuffer buf) {
    // The masks keep sign extension out: for byte 0xAB (-85) the high nibble is 10, giving 'a',
    // and the low nibble is 11, giving 'b'.
    char high = HEX_DIGITS[(b & 0xf0) >> 4];
    char low = HEX_DIGITS[b & 0x0f];
    buf.append(high);
    buf.append(low);
  }

  public static String toHexString(byte[] raw) {
    return toHexStringRange(raw, 0, raw.length);
  }

  public static String toHexStringRange(byte[] raw, int start, int len) {
    // Reads raw[start] through raw[start+len-1], so start+len must not exceed raw.length; the
    // buffer is sized for two characters per byte.
    StringBuffer buf = new StringBuffer(len << 1);
    for (int i = start; i < start + len; i++) {
      appendHexByte(raw[i], buf);
    }
    return buf.toString();
  }

  /**
   * 将byte数组转为十六进制字符串(取byte的低八位)
   */
  public static String toHexFromBytes(byte[] b) {
    String tmp = null;
    String md5 = "";
    for (int i = 0; i < b.length; i++) {
      // 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
      tmp = Integer.toHexString(0xFF & b[i]);
      // Integer.toHexString drops leading zeros, so byte 0x0A gives "a", which is padded to "0a".
      if (tmp.length() == 1) {
        md5 += "0" + tmp;
      } else {
        md5 += tmp;
      }
      if (i < b.length - 1) {
        md5 += "";
      }
    }
    return md5;
  }

  /**
   * 计算文件的md5
   * @param file 文件
   * @return 文件的md5
   */
  public static String fileMd5(File file) {
    FileInputStream fis = null;
    DigestInputStream dis = null;
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      fis = new FileInputStream(file);
      dis = new DigestInputStream(fis, md5);
      // read the file and update the hash caluculation
      int buffer_size = 256 * 1024;
      byte[] buffer = new byte[buffer_size];
      // The loop only drains the stream: DigestInputStream updates the digest as each buffer is
      // read, until read returns -1 at end of file.
      while (dis.read(buffer) > 0)
        ;
      md5 = dis.getMessageDigest();
      // get the hash value as byte array
      byte[] MD5 = md5.digest();
      return toHexFromBytes(MD5);
    } catch (Exception e) {
      // A missing or unreadable file gives the empty string instead of an exception.
      return "";
    } finally {
      if (dis != null) {
        try {
          dis.close();
        } catch (Exception e) {
        }
      }
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Generate MD5 hex value of the byte array
   * @param str string bytes
   * @return String
   */
  public static String md5Hex(byte[] str) {
    return toHexString(md5Digest(str));
  }

  /**
   * MD5 digest of the byte array.
   * @param str byte[]
   * @return byte[]
   */
  public static byte[] md5Digest(byte[] str) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(str);
      return messageDigest.digest();
    } catch (NoSuchAlgorithmException nsae) {
      return null;
    }
  }
}
