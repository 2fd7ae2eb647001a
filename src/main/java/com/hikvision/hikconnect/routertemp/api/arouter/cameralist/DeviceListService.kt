package com.hikvision.hikconnect.routertemp.api.arouter.cameralist

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/** The device list's pages other modules open, provided through ARouter. */
interface DeviceListService : IProvider {

    /**
     * Opens the event message filter for [fragment] with the current date, alarm types and channel;
     * the choice comes back in onActivityResult under [requestCode].
     */
    fun startEventMessageFilter(
        context: Context,
        fragment: Fragment,
        date: Any?,
        alarmTypes: ArrayList<String?>?,
        channel: Any?,
        requestCode: Int
    )

    /** The icon of the device's kind, or null for a device the list doesn't know. */
    fun getDeviceIconRes(deviceSerial: String): Int?

    fun getDeviceIcon(deviceSerial: String): Int? = getDeviceIconRes(deviceSerial)
}
