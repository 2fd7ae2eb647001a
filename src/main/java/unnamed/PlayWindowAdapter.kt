package unnamed

/** The older full-screen page's live windows: the main live pages' adapter, one window a channel. */
typealias PlayWindowAdapter = com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayAdapter
