package com.hikvision.hikconnect.liveplay.entrance.core

/** The entrance live page's play window: the play UI's window. */
typealias EntranceLivePlayView = com.hikvision.hikconnect.playui.base.playview.PlayView
