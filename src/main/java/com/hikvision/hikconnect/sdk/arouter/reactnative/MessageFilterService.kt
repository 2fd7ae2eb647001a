package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider for the message filter page (devices and a date to filter messages by).
 */
interface MessageFilterService : IProvider {
    fun goToMessageFilter(context: Context?, deviceInfoList: MutableList<Any>?, selectedDeviceSerial: String?, selectedDate: String?)
}
