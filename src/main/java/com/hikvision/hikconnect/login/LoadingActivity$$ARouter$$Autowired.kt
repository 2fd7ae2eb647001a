/*
 * Fills LoadingActivity's accountRouterService by looking up IAccountRouterService through
 * ARouter, and also stores the SerializationService lookup in a field. inject expects a
 * LoadingActivity as its target; any other target fails the cast.
 */
package com.hikvision.hikconnect.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService

public class `LoadingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoadingActivity
        substitute.accountRouterService =
            ARouter.getInstance().navigation(IAccountRouterService::class.java)
    }
}
