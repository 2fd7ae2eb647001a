package com.hikvision.hikconnect.liveplay.base.page

/** The older live pages' window modes: the play UI's, under the name they import. */
typealias WindowMode = com.hikvision.hikconnect.playui.base.page.WindowMode

/** A window's height over its width in this mode: the play layout's own default, 9:16. */
val WindowMode.ratio: Float
    get() = 9 / 16f
