package com.hikvision.hikconnect.openplayer.data;

/** A play token of the open player, kept in the local database for the signed-in open-player user. */
public class OpenPlayTokenInfo {
}
