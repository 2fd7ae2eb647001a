/*
 * Predicate that matches zone option items of type 26, shared through the single instance.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import unnamed.ZoneOptionItem

class Type26Predicate :
    Function1<ZoneOptionItem, Boolean> {
    override fun invoke(zoneOptionItem: ZoneOptionItem): Boolean {
        return zoneOptionItem.type == 26
    }

    companion object {
        /**
         * JvmField exposes instance as a plain static field to Java callers.
         */
        @JvmField
        val instance = Type26Predicate()
    }
}
