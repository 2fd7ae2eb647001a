package com.hikvision.hikconnect.cameralist.home.pad.common

/** The tablet home list's card sizes, made once and shared by its holders. */
class PadItemCardParamsCache {
    companion object {
        var instance: PadItemCardParamsCache? = null
    }
}
