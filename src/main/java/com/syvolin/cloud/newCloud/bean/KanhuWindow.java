/*
 * Plain holder for a title, an int type code and a body string, with no logic.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

@Keep
public class KanhuWindow {

    public String title;
    public int type;
    public String body;

}
