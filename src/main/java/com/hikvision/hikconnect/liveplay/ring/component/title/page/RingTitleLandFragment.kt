package com.hikvision.hikconnect.liveplay.ring.component.title.page

/** 门铃横屏标题: the ring page's title in landscape, the same name over the full-screen picture. */
class RingTitleLandFragment : RingTitlePortraitFragment()
