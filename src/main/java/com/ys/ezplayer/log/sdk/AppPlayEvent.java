package com.ys.ezplayer.log.sdk;

/**
 * Fields shared by the player library's statistics events: which device and channel, and when
 * the step started and stopped (milliseconds).
 */
public class AppPlayEvent implements Cloneable {
    public String sn;
    public int cn;
    public int dnt;
    public int vc;
    public long st;
    public long et;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setDnt(int dnt) {
        this.dnt = dnt;
    }

    public void setStartTime() {
        st = System.currentTimeMillis();
    }

    public void setStopTime() {
        et = System.currentTimeMillis();
    }

    @Override
    public AppPlayEvent clone() {
        try {
            return (AppPlayEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
