/*
 * Joins text and picks a language code based on the locale in the Context's current configuration.
 */
package com.syvolin.base.util;

import android.content.Context;

import java.util.Locale;

public class LocaleUtil {

    public static final String ZH_TW = "zh-TW";
    public static final String ZH_CN = "zh-CN";

    /**
     * 按照语言连接文本
     * @return 如中文返回 第一个参数+第二个参数，否则空格分隔“第一个参数 第二个参数”，
     */
    public static String joinText(Context context, String first, String second){
        // Chinese (language "zh") joins without a space, so ("A","B") gives "AB" there and "A B"
        // for other languages; any exception leaves the empty string.
        String result = "";
        try {
            String lang = context.getResources().getConfiguration().locale.getLanguage();
            if (lang.equalsIgnoreCase("zh")) {
                result = first + second;
            } else {
                result = first + " " + second;
            }
        } catch (Exception e) {e.printStackTrace();}

        return result;
    }

    /**
     * 获取语言code
     * @param context 执行Context
     * @return 语言code
     */
    public static String getLanguageCode(Context context) {
        // Non-Chinese languages return the lowercased language, e.g. "fr". For "zh", only country
        // CN yields ZH_CN, and every other country, including none, yields ZH_TW. An exception
        // keeps "en".
        String languageCode = "en";
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            if (!lang.equalsIgnoreCase("zh")){
                languageCode = locale.getLanguage().toLowerCase();
            } else if (!locale.getCountry().equalsIgnoreCase("CN")) {
                languageCode = ZH_TW;
            } else {
                languageCode = ZH_CN;
            }
        } catch (Exception e) {e.printStackTrace();}
        return languageCode;
    }
}
