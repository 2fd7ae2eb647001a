package com.ys.ezplayer.log.sdk;

/**
 * One step of the stream library inside the liveplay statistics.
 */
public class AppLivePlaySubEvent extends AppPlayEvent {
}
