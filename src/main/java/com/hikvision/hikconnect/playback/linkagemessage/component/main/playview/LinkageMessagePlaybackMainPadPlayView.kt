package com.hikvision.hikconnect.playback.linkagemessage.component.main.playview

import android.content.Context

/** A linked alarm's window on a pad, side by side with the others: the portrait window's controls. */
class LinkageMessagePlaybackMainPadPlayView(context: Context) : LinkageMessagePlaybackMainPortraitPlayView(context)
