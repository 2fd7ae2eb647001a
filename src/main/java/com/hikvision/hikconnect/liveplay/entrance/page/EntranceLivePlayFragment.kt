package com.hikvision.hikconnect.liveplay.entrance.page

/** The older core's entrance live page: the built entrance live page. */
typealias EntranceLivePlayFragment = com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment
