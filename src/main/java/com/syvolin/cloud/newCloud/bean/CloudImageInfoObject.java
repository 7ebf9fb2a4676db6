/*
 * Wraps a list of CloudImageInfos together with iv and method strings; the list starts empty and
 * not null.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CloudImageInfoObject {

    public List<CloudImageInfos> images = new ArrayList<>();
    public String iv;
    public String method;

}
