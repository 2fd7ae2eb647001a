package com.hikvision.hikconnect.sdk.arouter.qrcode

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * ARouter provider for adding and sharing devices by QR code. Every getter returns a nullable
 * String, so any QR field may be absent and callers must check before use.
 */
interface QrCodeAddBizService : IProvider {
    fun getQrCodeContent(): String?

    /**
     * 设备型号列表名称列表
     */
    fun getQrCodeDeviceName(): String?

    /**
     * 类型
     */
    fun getQrCodeType(): String?

    /**
     * 过期时间
     */
    fun getQrCodeExpiry(): String?

    /**
     * 二维码过期url
     */
    fun getQrCodeUrl(): String?

    /**
     * 二维码id
     */
    fun getQrCodeId(): String?

    /**
     * 二维码分组id
     */
    fun getQrCodeGroupId(): String?

    /**
     * 二维码扫码后跳转页源
     */
    fun getQrCodeSource(): String?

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
}
