package com.hikvision.hikconnect.liveplay.base.component.quality.page

/** The older live page's quality page is the play UI's quality page. */
typealias QualityFragment = com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment
