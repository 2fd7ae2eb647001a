package com.hikvision.hikconnect.pyronix.arouter

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** ARouter provider: the pages of a Pyronix alarm panel. */
interface PyronixReactService : IProvider {

    fun gotoVerifyUserPage(context: Context, deviceId: String, deviceName: String?)

    fun gotoPyronixSettingPage(activity: Activity, deviceId: String)
}
