package com.ys.ezplayer.log.sdk;

/**
 * One step of the stream library inside the talkback statistics.
 */
public class AppTalkbackSubEvent extends AppPlayEvent {
}
