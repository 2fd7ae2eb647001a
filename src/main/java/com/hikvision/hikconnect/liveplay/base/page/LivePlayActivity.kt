package com.hikvision.hikconnect.liveplay.base.page

/** The older live pages' activity: the play UI's, which asks its play fragments before going back. */
typealias LivePlayActivity = com.hikvision.hikconnect.playui.base.page.PlayActivity
