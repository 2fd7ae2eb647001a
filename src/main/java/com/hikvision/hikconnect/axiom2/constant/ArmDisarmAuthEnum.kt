/*
 * Lists the four ways of authenticating arm and disarm, each with its type string and label.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

enum class ArmDisarmAuthEnum(val type: String, val resId: Int) {
    TAG("tag", StringResourceIds.ax2_tag_only),
    PASSWORD("password", StringResourceIds.ax2_pwd_only),
    TAG_OR_PWD("tagOrPassword", StringResourceIds.ax2_tag_or_pwd),
    TAG_AND_PWD("tagAndPassword", StringResourceIds.ax2_tag_and_pwd),
    ;

    companion object ArmDisarmAuthLookup {
        /**
         * Uses an exact, case-sensitive match, and null or unknown strings yield null.
         */
        fun findByType(type: String?): ArmDisarmAuthEnum? {
            return ArmDisarmAuthEnum.values().firstOrNull { it.type == type }
        }
    }
}
