package com.ys.ezplayer.log.sdk;

/**
 * One step of the stream library inside the playback statistics.
 */
public class AppPlaybackSubEvent extends AppPlayEvent {
}
