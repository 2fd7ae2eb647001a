package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface SwitchService : IProvider {

    fun addIDSwitch(context: Context, deviceSerial: String)

    /**
     * callback receives two Ints and returns nothing.
     */
    fun queryIDSwitch(deviceSerial: String, callback: (Int, Int) -> Unit)
}
