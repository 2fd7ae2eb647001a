/*
 * Adds device type and operate type to the shared event fields.
 */
package com.ys.ezplayer.log.sdk;

/**
 * Statistics of one two-way talk.
 */
public class AppTalkbackMasterEvent extends AppPlayEvent {
    public String deviceType;
    public int operateType;

    @Override
    public AppTalkbackMasterEvent clone() {
        // The copy keeps this class, so the cast holds.
        return (AppTalkbackMasterEvent) super.clone();
    }
}
