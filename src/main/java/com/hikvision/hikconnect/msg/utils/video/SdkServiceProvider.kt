/*
 * Supplies the SDK service's app name, which the playback fragment lazily uses as its cache folder
 * path.
 */
package com.hikvision.hikconnect.msg.utils.video

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService

internal object SdkServiceProvider : () -> String {
    override fun invoke(): String = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getAppName()
}
