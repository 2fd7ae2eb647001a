package com.hikvision.hikconnect.attendance.liveplay.entrance.page

/** The entrance live view's windows: one play window a page, as the live pages' pager adapter makes them. */
typealias EntLivePlayAdapter = unnamed.PlayViewPagerAdapter
