package com.hikvision.hikconnect.ysplayer.api.model.playback;

import java.util.Calendar;

/**
 * A recording that can be played back: its time span.
 */
public interface IPlaybackFile {

    Calendar startTime();

    Calendar stopTime();

    default long getStartMillis() {
        return startTime() == null ? 0 : startTime().getTimeInMillis();
    }

    default long getStopMillis() {
        return stopTime() == null ? 0 : stopTime().getTimeInMillis();
    }
}
