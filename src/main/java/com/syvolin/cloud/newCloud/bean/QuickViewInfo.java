/*
 * Top-level quick-view result holding a code and a list of QuickViewStat. toString appends the
 * code and then each stat's text in list order.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class QuickViewInfo {

    private int code;

    /**
     * Starts as an empty list, so toString can loop without a null check. After setStats(null),
     * toString throws NullPointerException.
     */
    private List<QuickViewStat> stats = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<QuickViewStat> getStats() {
        return stats;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStats(List<QuickViewStat> stats) {
        this.stats = stats;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append(" code: "+code);
        for(QuickViewStat cur:stats){
            sb.append(cur.toString());
        }
        return sb.toString();
    }
}
