package com.hikvision.hikconnect.msg.api.model

import android.content.Context

import unnamed.DrawableResources
import unnamed.StringResources

enum class OperateRecordType(private val type: String, private val desc: Int, val iconRes: Int) {

    CONFIGURATION("Configuration", StringResources.parameter_config_permission, DrawableResources.ic_msg_common_remote_configuration),
    LIVE_VIEW("Live View", StringResources.preview_channel, DrawableResources.ic_msg_common_camera),
    PLAY_BACK("Playback", StringResources.live_playback, DrawableResources.ic_msg_common_playback),
    ARMING("Arming", StringResources.action_arm, DrawableResources.ic_msg_common_protection),
    DISARMING("Disarming", StringResources.host_disarming, DrawableResources.ic_msg_common_removal);
    companion object {
        /**
         * Matches type case-sensitively against keys such as "Live View"; an unknown or
         * differently cased type falls back to the camera icon.
         */
        fun getIconDes(type: String): Int {
            for (child in values()) {
                if (child.type == type) {
                    return child.iconRes
                }
            }
            return DrawableResources.ic_msg_common_camera
        }
        /**
         * Type keys are unique, so at most one entry matches; no match gives an empty string.
         */
        fun getLogDesc(context: Context, type: String): String = values().filter {
            it.type == type
        }.map {
            context.getString(it.desc)
        }.toTypedArray().let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                ""
            }
        }
    }
}
