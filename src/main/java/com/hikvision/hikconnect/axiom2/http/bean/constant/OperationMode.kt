package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.StringResourceIds

/** How a keypad or card reader is operated, by its ISAPI value, with its label. */
enum class OperationMode(val value: String, val resId: Int) {
    STANDARD_MODE("standard", StringResourceIds.ax2_standard),
    SIMPLE_MODE("simple", StringResourceIds.ax2_simple);

    companion object {
        /** The mode of an ISAPI value; null for any other. */
        fun getValue(value: String?): OperationMode? = values().firstOrNull { it.value == value }
    }
}
