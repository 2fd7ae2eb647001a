package com.hikvision.hikconnect.liveplay.common

/** The older live components' keys: the play UI's, under the name they import. */
typealias ComponentKey = com.hikvision.hikconnect.playui.common.ComponentKey
