/*
 * Groups a uid with its list of QuickViewDay entries. toString appends the uid and then each day's
 * raw-value text in list order.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class QuickViewStat {

    /**
     * Starts as an empty list, so toString works before any setter runs. After setDays(null),
     * toString throws NullPointerException.
     */
    private List<QuickViewDay> days = new ArrayList<>();

    private String uid;

    public List<QuickViewDay> getDays() {
        return days;
    }

    public String getUid() {
        return uid;
    }

    public void setDays(List<QuickViewDay> days) {
        this.days = days;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append(" uid: "+uid);
        for(QuickViewDay cur:days){
            sb.append(cur.toString());
        }
        return sb.toString();
    }
}
