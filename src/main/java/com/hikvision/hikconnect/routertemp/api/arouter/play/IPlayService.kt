package com.hikvision.hikconnect.routertemp.api.arouter.play

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/** The player module as the message detail reaches it through ARouter. */
interface IPlayService : IProvider {
    /** Whether the page is one of the player's live view or playback pages. */
    fun isPlayActivity(activity: Activity): Boolean

    /** Silences the alarm (a smoke detector's) of the device's channel. */
    fun eliminateWarning(activity: FragmentActivity, deviceSerial: String?, channelNo: Int)
}
