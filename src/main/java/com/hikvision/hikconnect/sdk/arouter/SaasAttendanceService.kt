/*
 * Declares an ARouter provider that builds an attendance fragment for a site id, or returns null.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseFragment

interface SaasAttendanceService : IProvider {

    fun openAttendPage(siteId: String): BaseFragment?

}
