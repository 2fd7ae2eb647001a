/*
 * Pairs each voice channel's sound key with the string resource of its shown name; every
 * constant's name is its sound in capitals, and no two of the ten share a sound.
 */
package com.hikvision.hikconnect.sdk.androidpn.v2

import unnamed.R

/** The shown name of each voice push notification channel, by its sound. */
enum class NotificationChannelNameEnum(val sound: String, val nameResId: Int) {
    ALERT("alert", R.string.voice_channel_alert),
    ARMED("armed", R.string.voice_channel_armed),
    CARBON("carbon", R.string.voice_channel_carbon),
    CHIME("chime", R.string.voice_channel_chime),
    DISARMED("disarmed", R.string.voice_channel_disarmed),
    EMERG("emerg", R.string.voice_channel_emerg),
    EVENT("event", R.string.voice_channel_event),
    FIRE("fire", R.string.voice_channel_fire),
    PA("pa", R.string.voice_channel_pa),
    PERIM("perim", R.string.voice_channel_perim)
}
