package com.hikvision.hikconnect.sdk.flurry

/**
 * The analytics events and parameters that the live page reports, each under its key.
 */
enum class FlurryAnalysisEnum(val key: String) {
    DEV_ALL_PLAY_DURATION_TIME("dev_all_play_duration_time"),
    DEV_ALL_PLAY_DURATION_FULL_TIME("full_time"),
    DEV_ALL_PLAY_DURATION_FULL_TIME_MEDIA_DURATION("full_time_media_duration"),
    DEV_ALL_PLAY_DURATION_FULL_TIME_P2P_DURATION("full_time_p2p_duration"),
    DEV_ALL_PLAY_DURATION_FULL_TIME_LAN_IP_DURATION("full_time_lan_ip_duration"),
    DEV_ALL_PLAY_DURATION_FULL_TIME_WAN_IP_DURATION("full_time_wan_ip_duration")
}
