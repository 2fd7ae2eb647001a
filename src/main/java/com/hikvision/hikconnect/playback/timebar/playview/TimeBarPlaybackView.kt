package com.hikvision.hikconnect.playback.timebar.playview

import com.hikvision.hikconnect.play.mainplay.MainPlayView

/** A window of the time-bar page that plays a source: the main play page's window. */
typealias TimeBarPlaybackView = MainPlayView
