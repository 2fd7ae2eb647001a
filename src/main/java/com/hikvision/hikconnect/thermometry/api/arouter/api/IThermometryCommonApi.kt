package com.hikvision.hikconnect.thermometry.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean

/**
 * The thermometry module's service, found by ARouter when the module is in the app: its pages that
 * a push names, and the detail of a temperature or mask alarm.
 */
interface IThermometryCommonApi : IProvider {

    /** The page over which flow and thermometry pushes show nothing. */
    fun getThermometryNoPushActivity(): Class<*>?

    /** The page that lists the temperature alarms, which a thermometry push's notification opens. */
    fun getThermometryMessageActivity(): Class<*>?

    /** Fetches the alarm with this id and hands it to the callback. */
    fun getThermometryMessageDetail(id: String?, callback: (ThermometryMessageBean) -> Unit)
}
