/*
 * ARouter provider contract that other modules call to log the account out with a Context.
 */
package com.hikvision.hikconnect.sdk.arouter.account

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface AccountTerminalService: IProvider {

    fun logoutAccount(context: Context)
}
