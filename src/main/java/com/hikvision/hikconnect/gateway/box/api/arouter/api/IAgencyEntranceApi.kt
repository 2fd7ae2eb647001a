/*
 * Declares an ARouter provider that verifies an entrance code for a site, reporting a Boolean
 * through a callback.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider

interface IAgencyEntranceApi :IProvider{

    fun verifyEntrance(
            userSite:String,
            entranceNo:String,
            verifyCode:String,
            result:(Boolean) -> Unit
    )

}
