/*
 * Shows the verification code used to reset a device password. onCreate fills the labels from the
 * QR code add service and then requests the code through IDeviceBiz, using the V2 or the older
 * endpoint as the launch flag says. The observer given this activity gets the result. The
 * companion's showResetSuccess and showResetError switch between the success and error panels.
 * Callers start the screen with launch, which sets the two extras onCreate reads.
 */
package com.hikvision.hikconnect.scancode.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.utils.Utils
import unnamed.R
import unnamed.V2ResetCodeObserver
import unnamed.ResetCodeObserver

class ResetDevPwdSmsCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_dev_pwd_sms_code)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.reset_device_password)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        // The left button is added with resource 0 and closes the screen through finish().
        titleBar.addButton(titleBar.leftLayout, 0, View.OnClickListener { finish() })
        // The title label shows qrCodeExpiry and the tip label shows qrCodeId, both read from the
        // service at creation.
        findViewById<TextView>(R.id.tv_verify_code_title).text = ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeExpiry
        findViewById<TextView>(R.id.tv_input_verify_code_tip).text = ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeId

        // Both branches pass the KEY_CONTENT extra to the request. The flag only chooses the V2 or
        // the older reset-code endpoint, and the waiting dialog is shown before either request
        // starts.
        val isFromV2: Boolean = intent.getBooleanExtra(KEY_IS_V2, false)
        if (isFromV2) {
            val devSerial: String? = intent.getStringExtra(KEY_CONTENT)
            showWaitingDialog()
            BizFactory.create(IDeviceBiz::class.java).getV2DevConfigPwdResetCode(devSerial).compose { Utils.applySchedulers(it) }.subscribe(V2ResetCodeObserver(this))
        } else {
            val content: String? = intent.getStringExtra(KEY_CONTENT)
            showWaitingDialog()
            BizFactory.create(IDeviceBiz::class.java).getDevConfigPwdResetCode(content).compose { Utils.applySchedulers(it) }.subscribe(ResetCodeObserver((this)))
        }
    }

    companion object {
        const val KEY_CONTENT = "content"
        /**
         * The flag's extra key is "newDevice", which launch and onCreate must both use.
         */
        const val KEY_IS_V2 = "newDevice"

        fun launch(context: Context, content: String, isV2: Boolean) {
            val intent = Intent(context, ResetDevPwdSmsCodeActivity::class.java)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_IS_V2, isV2)
            context.startActivity(intent)
        }

        /**
         * Hides the success panel and shows the error panel. Code 600 maps to the server-exception
         * text and 602 to the unauthorized text. Any other code, such as 601, shows the
         * device-not-online text.
         */
        fun showResetError(aty: ResetDevPwdSmsCodeActivity, errorCode: Int) {
            aty.findViewById<LinearLayout>(R.id.ll_reset_success).visibility = View.GONE
            aty.findViewById<LinearLayout>(R.id.ll_reset_error).visibility = View.VISIBLE

            when (errorCode) {
                600 -> aty.findViewById<TextView>(R.id.tv_error).text = aty.getString(R.string.server_exception)
                602 -> aty.findViewById<TextView>(R.id.tv_error).text = aty.getString(R.string.reset_device_unauthorized)
                else -> aty.findViewById<TextView>(R.id.tv_error).text = aty.getString(R.string.the_device_not_online)
            }
        }

        /**
         * Shows the success panel, hides the error panel and puts the received code in
         * tv_verify_code.
         */
        fun showResetSuccess(aty: ResetDevPwdSmsCodeActivity, code: String) {
            aty.findViewById<LinearLayout>(R.id.ll_reset_success).visibility = View.VISIBLE
            aty.findViewById<LinearLayout>(R.id.ll_reset_error).visibility = View.GONE
            aty.findViewById<TextView>(R.id.tv_verify_code).text = code
        }
    }
}
