package com.hikvision.hikconnect.playback.timebar.page

import com.hikvision.hikconnect.play.mainplay.MainWindowModeLayoutManager

/** Lays the time-bar page's windows out one, four, ... a page: the main play page's layout manager. */
typealias TimeBarPlaybackLayoutManager = MainWindowModeLayoutManager
