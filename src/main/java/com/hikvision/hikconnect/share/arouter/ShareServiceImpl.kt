/*
 * Routes share requests from the rest of the app to the Flutter side and to a shared bitmap saver.
 * `init` must run first: it stores the context that `saveBitmap` later uses, and it registers the
 * share channel plugin with the Flutter bridge. The two page methods each build an argument map
 * and open a named Flutter page through that bridge. If ARouter finds no bridge, `init` and both
 * page methods silently do nothing. The share logo depends on the app's build number.
 */
package com.hikvision.hikconnect.share.arouter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.routertemp.api.arouter.share.IShareService
import unnamed.R
import unnamed.ShareChannelPlugin

import unnamed.BitmapSaver

@Route(path = "/hc_share/service")
class ShareServiceImpl : IShareService {
    lateinit var context: Context

    override fun getShareLogoRes(): Int {
        val buildNumber = ARouter.getInstance().navigation(ApplicationService::class.java)
            ?.getBuildNumber()
        // A null build number, from a missing ApplicationService, falls through to the default
        // logo; only 55, 57 and 349 pick the card logo.
        return if (buildNumber == 55 || buildNumber == 57 || buildNumber == 349) {
            R.drawable.icon_share_card_logo
        } else {
            R.drawable.hikconnect_logo
        }
    }

    override fun init(context: Context) {
        this.context = context
        // The share pages' Dart side saves the QR picture and reads the logo on the share channel.
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.registerPlugin(ShareChannelPlugin)
    }

    override fun showQrDetailsPage(context: Activity, group: String, qrcode: String) {
        val argsMap = mutableMapOf<String, Any>()
        // These keys are sent exactly as written; the temp page below uses "qrString" and
        // "groupID" instead.
        argsMap["qrId"] = qrcode
        argsMap["groupId"] = group
        val service = ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)
        service?.openFlutterPage(context, argsMap, "hc_share_package?qr_details_page")
    }

    override fun saveBitmap(image: Bitmap): Boolean {
        // Reads the context stored by `init`; calling this before `init` throws, because `context`
        // is lateinit.
        return BitmapSaver.save(image, context)
    }

    override fun showQrTempPage(context: Activity, group: String, qrcode: String) {
        val argsMap = mutableMapOf<String, Any>()
        argsMap["qrString"] = qrcode
        argsMap["groupID"] = group
        val service = ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)
        service?.openFlutterPage(context, argsMap, "hc_share_package?qr_temp_page")
    }
}
