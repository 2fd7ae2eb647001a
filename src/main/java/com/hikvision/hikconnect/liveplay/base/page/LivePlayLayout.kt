package com.hikvision.hikconnect.liveplay.base.page

/** The play windows of the older live pages: the play UI's play layout, under the name they import. */
typealias LivePlayLayout = com.hikvision.hikconnect.playui.base.page.PlayLayout
