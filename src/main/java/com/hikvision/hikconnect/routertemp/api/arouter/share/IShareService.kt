/*
 * ARouter interface of the sharing module: the share logo, the two QR pages that take a group and
 * a QR code, and saveBitmap, which reports through its Boolean whether the image was saved.
 */
package com.hikvision.hikconnect.routertemp.api.arouter.share

import android.app.Activity
import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider

/** ARouter provider of the sharing pages (ShareServiceImpl, "/hc_share/service"). */
interface IShareService : IProvider {

    fun getShareLogoRes(): Int

    fun showQrDetailsPage(context: Activity, group: String, qrcode: String)

    fun saveBitmap(image: Bitmap): Boolean

    fun showQrTempPage(context: Activity, group: String, qrcode: String)
}
