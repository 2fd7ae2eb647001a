package com.hikvision.hikconnect.liveplay.base.core

/** The older core's play window: the play UI's [com.hikvision.hikconnect.playui.base.playview.PlayView]. */
typealias LivePlayView = com.hikvision.hikconnect.playui.base.playview.PlayView
