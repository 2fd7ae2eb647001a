/*
 * Turns an ARC mode string into display text: a known value gets its string resource, and any
 * other value is shown as given.
 */
package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import unnamed.StringResourceIds

enum class ArcMultiEnum(val value: String, val resId: Int?) {
    None("None", StringResourceIds.ax2_none),
    Hungary("Multi", StringResourceIds.ax2_multi_company),
    FranceARC("FranceARC", StringResourceIds.ax2_frencharc);

    companion object ArcMultiLookup {
        /**
         * An unmatched value is returned unchanged. A match with a null context returns null. For
         * example, "Multi" with a context gives the ax2_multi_company text.
         */
        fun resolveDisplayName(context: Context?, value: String?): String? {
            val TmpEnum = ArcMultiEnum.values().find { it.value == value }
            var displayName: String? = value
            TmpEnum?.resId?.let {
                displayName = context?.getString(it)
            }
            return displayName
        }
    }
}
