package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface SwitchService : IProvider {

    fun setFeatureSwitch(context: Context?, deviceId: String)

    /**
     * desCallBack receives the CPU and memory usage in percent, -1 where unknown.
     */
    fun queryFeatureSwitch(serial: String, desCallBack: (Int, Int) -> Unit)

    fun openSwitchPage(context: Context?, deviceId: String)

    fun loadSwitchInfo(serial: String, callback: (Int, Int) -> Unit)
}
