/*
 * Maps detector sensitivity level names to string resources and turns a level name into display
 * text, falling back to the raw name when it is not a known level.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import unnamed.StringResourceIds

/**
 * Detector sensitivity level enum.
 */
enum class SensitivityLevelEnum(val resId: Int) {
    high(StringResourceIds.detection_sensitity_high),
    auto(StringResourceIds.sensitivity_level_auto),
    antiPet(StringResourceIds.ax2_pet),
    low(StringResourceIds.detection_sensitity_low),
    close(StringResourceIds.off),
    normal(StringResourceIds.status_normal),
    /**
     * normal and middle share one string resource, so both show the same label.
     */
    middle(StringResourceIds.status_normal);

    companion object {
        @JvmStatic
        fun getType(name: String?): SensitivityLevelEnum? {
            return values().find { it.name == name }
        }

        // 获取检测器灵敏度类型描述
        @JvmStatic
        fun getTypeDesc(context: Context?, name: String?): String {
            // Trace: "high" with a context gives its localized string; "high" with a null context
            // gives ""; "xyz" gives "xyz"; a null name gives "".
            return getType(name)?.run { context?.getString(resId) ?: "" } ?: name ?: ""
        }
    }
}
