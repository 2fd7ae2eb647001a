package com.hikvision.hikconnect.liveplay.base.page

/** The older live pages' window layout manager: the play UI's, under the name they import. */
typealias WindowModeLayoutManager = com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
