/*
 * Holds one day's statistics: a duration, a count, start and end times in seconds, and ts.
 * toDateString formats the three times with a caller-supplied SimpleDateFormat, while toString
 * prints the raw values. Both build their text in the same field order.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;

@Keep
 public class QuickViewDay {


    //持续时间
    private double duration;
    private int cnt;
    // 开始时间 单位秒
    private long start;
    // 结束时间 单位秒
    private long end;

    /**
     * Treated as seconds by toDateString, which multiplies it by 1000 like start and end.
     */
    private long ts;

    public double getDuration() {
        return duration;
    }

    public int getCnt() {
        return cnt;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getTs() {
        return ts;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * SimpleDateFormat is not thread-safe, so one instance shared across threads needs outside
     * synchronization.
     */
    public String toDateString(SimpleDateFormat simpleDateFormat){
        StringBuilder sb=new StringBuilder();
        sb.append(" duration: " + duration);
        sb.append(" cnt: " + cnt);
        // Seconds are scaled to the milliseconds that format expects, so a start of 60 becomes
        // 60000.
        sb.append(" start: " + simpleDateFormat.format(start * 1000));
        sb.append(" end: " + simpleDateFormat.format(end * 1000));
        sb.append(" ts: " + simpleDateFormat.format(ts * 1000));
        return sb.toString();
    }

    @Override
    public String toString() {
        // Same layout as toDateString but with raw numbers, so the output carries no time zone or
        // format dependence.
        StringBuilder sb=new StringBuilder();
        sb.append(" duration: " + duration);
        sb.append(" cnt: " + cnt);
        sb.append(" start: " + start);
        sb.append(" end: " + end);
        sb.append(" ts: " + ts);
        return sb.toString();
    }
}
