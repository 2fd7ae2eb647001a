/*
 * ARouter provider contract for the QR code add-and-share feature: read-only properties expose
 * details of a scanned code, and the methods open the scan page, handle a QrCodeResult, and start
 * sharing or adding a device by its serial. Implementations decide where the property values come
 * from, and every property may be null. Both device methods take the same refresh, convergence and
 * optional site id arguments.
 */
package com.hikvision.hikconnect.sdk.arouter.qrcode

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseActivity

interface QrCodeAddBizService : IProvider {
    val qrCodeContent: String?

    /**
     * 设备型号列表名称列表
     */
    val qrCodeDeviceName: String?

    /**
     * 类型
     */
    val qrCodeType: String?

    /**
     * 过期时间
     */
    val qrCodeExpiry: String?

    /**
     * 二维码过期url
     */
    val qrCodeUrl: String?

    /**
     * 二维码id
     */
    val qrCodeId: String?

    /**
     * 二维码分组id
     */
    val qrCodeGroupId: String?

    /**
     * 二维码扫码后跳转页源
     */
    val qrCodeSource: String?

    /**
     * 处理二维码结果
     */
    fun handleQrCodeResult(activity: BaseActivity, qrCodeResult: QrCodeResult)

    /**
     * 跳转扫码页面
     */
    fun openQrCodeScanPage(activity: BaseActivity, source: String?)

    /**
     * 对设备进行二维码分享
     */
    fun openQrCodeShare(context: Context, deviceNo: String, isRefresh: Boolean, isConvergence: Boolean, siteId: String?)

    /**
     * 扫码添加设备
     */
    fun startQrCodeAdd(context: Context, deviceNo: String, isRefresh: Boolean, isConvergence: Boolean, siteId: String?)
}
