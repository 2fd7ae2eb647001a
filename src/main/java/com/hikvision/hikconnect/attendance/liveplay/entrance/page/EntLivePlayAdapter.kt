package com.hikvision.hikconnect.attendance.liveplay.entrance.page

/** The entrance live view's windows: one play window a page, its ratio set by the full-screen switch ([unnamed.LivePlayAdapter]). */
typealias EntLivePlayAdapter = unnamed.LivePlayAdapter
