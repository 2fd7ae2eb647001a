/*
 * Declares an ARouter provider that hands back a message-related Class object rather than an
 * instance.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface MsgService : IProvider {

    fun getHCMessageClass(): Class<*>
}
