/*
 * Maps operation-record type strings to a label string resource and an icon; the companion looks
 * entries up by their exact type text.
 */
package com.hikvision.hikconnect.msg.api.model

import android.content.Context
import unnamed.R


enum class OperateRecordType(private val type: String, private val desc: Int, val iconRes: Int) {

    CONFIGURATION("Configuration", R.string.parameter_config_permission, R.drawable.ic_msg_common_remote_configuration),
    LIVE_VIEW("Live View", R.string.preview_channel, R.drawable.ic_msg_common_camera),
    PLAY_BACK("Playback", R.string.live_playback, R.drawable.ic_msg_common_playback),
    ARMING("Arming", R.string.action_arm, R.drawable.ic_msg_common_protection),
    DISARMING("Disarming", R.string.host_disarming, R.drawable.ic_msg_common_removal);
    companion object {
        fun getIconDes(type: String): Int {
            for (child in values()) {
                if (child.type == type) {
                    return child.iconRes
                }
            }
            // Unknown types fall back to the camera icon, the same one LIVE_VIEW uses.
            return R.drawable.ic_msg_common_camera
        }
        /**
         * Gathers the labels of matching entries and returns the first, or an empty string when
         * none match; matching is case-sensitive, so "live view" finds nothing.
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
