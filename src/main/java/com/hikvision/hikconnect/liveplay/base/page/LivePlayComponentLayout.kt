package com.hikvision.hikconnect.liveplay.base.page

/** The older core's layer of a live page's components over its windows: the play UI's component layout. */
typealias LivePlayComponentLayout = com.hikvision.hikconnect.playui.base.view.ReferenceLayout
