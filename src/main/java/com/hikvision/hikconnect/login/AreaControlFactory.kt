/*
 * Returns a new HCAreaControl on every invoke, after first touching the AreaControlProvider object
 * so that its initialization has run.
 */
package com.hikvision.hikconnect.login

import com.hikvision.hikconnect.account.area.HCAreaControl
import kotlin.jvm.functions.Function0
import unnamed.AreaControlProvider

/** 创建 [HCAreaControl] */
public object AreaControlFactory : Function0<HCAreaControl> {
    override fun invoke(): HCAreaControl {
        // 确保 AreaControlProvider 已初始化
        AreaControlProvider
        return HCAreaControl()
    }
}
