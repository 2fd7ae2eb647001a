package com.hikvision.hikconnect.openplayer.data.bean;

/** The open player's session information, saved with its sessions (SaveOpenSessionRequest). */
public class OpenSessionInfo {
}
