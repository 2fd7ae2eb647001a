package com.hikvision.hikconnect.alarmhost.scp.activity;

/**
 * Posted on the default EventBus once a device was added to the alarm host, so that its main page
 * reloads the subsystems.
 */
public class UpdatSubSystemEvent {
}
