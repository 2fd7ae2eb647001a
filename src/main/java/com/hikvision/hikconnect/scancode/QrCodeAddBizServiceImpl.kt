package com.hikvision.hikconnect.scancode

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.activity.ResetDevPwdSmsCodeActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * Adding and sharing devices by QR code: a parsed device code goes on to the add flow, the scan page opens
 * with the device (or the source) it is for, and a device's share code opens in the share preview.
 */
@Route(path = "/scancode/qrcode/service")
class QrCodeAddBizServiceImpl : QrCodeAddBizService {

    /** The last code the scan page read (ScanCodeActivity.handleDecode); its error page shows it. */
    override var qrCodeContent: String? = null
    override val qrCodeDeviceName: String? = null
    override val qrCodeType: String? = null
    override val qrCodeExpiry: String? = null
    override val qrCodeUrl: String? = null
    override val qrCodeId: String? = null
    override val qrCodeGroupId: String? = null

    /** What the last scan page was opened for (openQrCodeScanPage). */
    override var qrCodeSource: String? = null
        private set

    override fun init(context: Context?) {
    }

    override fun handleQrCodeResult(activity: BaseActivity, qrCodeResult: QrCodeResult) {
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.openQrCodeAddResult(
            activity, qrCodeResult.deviceSerial, qrCodeResult.verifyCode, qrCodeResult.deviceType,
            qrCodeResult.macIp, qrCodeResult.netMode, qrCodeResult.ext
        )
    }

    /**
     * Opens the page for a scanned code's [source]: a device's password reset request goes to the
     * page that gets its reset code; without one, the scan page opens.
     */
    override fun openQrCodeScanPage(activity: BaseActivity, source: String?) {
        qrCodeSource = source
        if (source.isNullOrEmpty()) {
            ARouter.getInstance().build(SCAN_PAGE).navigation(activity)
        } else {
            ResetDevPwdSmsCodeActivity.launch(activity, source, false)
        }
    }

    override fun openQrCodeShare(context: Context, deviceNo: String, isRefresh: Boolean, isConvergence: Boolean, siteId: String?) {
        ARouter.getInstance().build("/hc_share/qr/preview")
            .withString("com.hikvision.hikconnectEXTRA_SHARE_QR_QR_CODE_STRING", deviceNo)
            .navigation(context)
    }

    /** Opens the scan page; a non-empty deviceNo is the device the code is scanned for. */
    override fun startQrCodeAdd(context: Context, deviceNo: String, isRefresh: Boolean, isConvergence: Boolean, siteId: String?) {
        val postcard = ARouter.getInstance().build(SCAN_PAGE)
        if (deviceNo.isNotEmpty()) {
            postcard.withString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceNo)
        }
        postcard.navigation(context)
    }

    companion object {
        private const val SCAN_PAGE = "/device/add/qrCodeCaptureActivity"
    }
}
