/*
 * Adds one playback field to the shared event fields.
 */
package com.ys.ezplayer.log.sdk;

/**
 * Statistics of one playback.
 */
public class AppPlaybackMasterEvent extends AppPlayEvent {
    public int pbp;

    @Override
    public AppPlaybackMasterEvent clone() {
        // The cast holds because the shallow copy keeps this class.
        return (AppPlaybackMasterEvent) super.clone();
    }
}
