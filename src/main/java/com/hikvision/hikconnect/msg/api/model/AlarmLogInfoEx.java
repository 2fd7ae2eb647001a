package com.hikvision.hikconnect.msg.api.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * An alarm as a list shows it: whether its row is expanded (isOpen) and, in event playback, whether
 * it is the one playing (playState 1).
 */
public class AlarmLogInfoEx extends AlarmLogInfo {

    private boolean open;
    private int playState;

    public AlarmLogInfoEx() {
    }

    protected AlarmLogInfoEx(Parcel in) {
        super(in);
        open = in.readInt() != 0;
        playState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(open ? 1 : 0);
        dest.writeInt(playState);
    }

    public static final Creator<AlarmLogInfoEx> CREATOR = new Creator<AlarmLogInfoEx>() {
        @Override
        public AlarmLogInfoEx createFromParcel(Parcel in) {
            return new AlarmLogInfoEx(in);
        }

        @Override
        public AlarmLogInfoEx[] newArray(int size) {
            return new AlarmLogInfoEx[size];
        }
    };

    /**
     * The pages the detail shows for this alarm: one per picture of its group, each a copy that
     * shows that picture as "index/count", or the alarm itself when it has one picture or none.
     */
    public List<AlarmLogInfoEx> split() {
        List<AlarmLogInfoEx> pages = new ArrayList<>();
        String[] pictures = getPicUrlGroups();
        if (pictures == null || pictures.length <= 1) {
            pages.add(this);
            return pages;
        }
        for (int i = 0; i < pictures.length; i++) {
            AlarmLogInfoEx page = new AlarmLogInfoEx();
            page.copy(this);
            page.setAlarmPicUrl(pictures[i]);
            page.setPageIndex(i + 1);
            page.setPageCount(pictures.length);
            pages.add(page);
        }
        return pages;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
