package com.hikvision.hikconnect.playback.linkagemessage.component.main.playview

import android.content.Context

/** A linked alarm's window on a phone in landscape: the portrait window's controls, full screen. */
class LinkageMessagePlaybackMainLandscapePlayView(context: Context) : LinkageMessagePlaybackMainPortraitPlayView(context)
