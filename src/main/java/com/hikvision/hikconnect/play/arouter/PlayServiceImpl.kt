package com.hikvision.hikconnect.play.arouter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.routertemp.api.arouter.play.IPlayService
import unnamed.EliminateWarnManager

/** The player module as the message detail reaches it: which pages are the player's, and a detector's alarm silenced. */
@Route(path = "/play/service")
class PlayServiceImpl : IPlayService {

    override fun init(context: Context?) {
    }

    override fun isPlayActivity(activity: Activity): Boolean = activity is PlayActivity

    /** As the live page's bar silences it (`EliminateWarnItem`): alarm 1 of the channel. */
    override fun eliminateWarning(activity: FragmentActivity, deviceSerial: String?, channelNo: Int) {
        EliminateWarnManager(activity).sendEliminateWarn(deviceSerial.orEmpty(), channelNo, 1)
    }
}
