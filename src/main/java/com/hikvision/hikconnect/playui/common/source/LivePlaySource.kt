/*
 * Gives live-preview sources value equality by camera: two LivePlaySource objects are equal when
 * their playInfo values are equal, whatever their sourceId.
 */
package com.hikvision.hikconnect.playui.common.source

/**
 * 取流源-预览.
 *
 */
open class LivePlaySource : PlaySource() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is LivePlaySource) {
           return playInfo == other.playInfo
        }
        return false
    }

    override fun hashCode(): Int {
        return playInfo?.hashCode() ?: 0
    }


}
