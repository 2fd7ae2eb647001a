package com.hikvision.hikconnect.attendance.liveplay.entrance.component.main.view

import android.content.Context

/** The entrance live view's operate bar in landscape: the portrait bar's buttons, along the window's bottom. */
class EntMainOperatePhoneLandscapeView(playView: Context) : EntMainOperatePortraitView(playView)
