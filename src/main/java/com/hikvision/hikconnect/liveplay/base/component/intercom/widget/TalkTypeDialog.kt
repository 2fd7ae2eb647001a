package com.hikvision.hikconnect.liveplay.base.component.intercom.widget

/** The talk type's choice, under the name the window's talk button gives it. */
typealias TalkTypeDialog = com.hikvision.hikconnect.liveplay.mainlive.component.intercom.widget.TalkTypeDialog
