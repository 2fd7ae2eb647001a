/*
 * Puts the current device into registration mode as soon as the screen opens and lets the user
 * leave it, either with the button or by confirming on back. submitRegisterMode builds each
 * request from the intent extras, adding only the fields that were supplied, and sends it through
 * Axiom2HttpUtil on an IO thread, with results handled on the main thread. inRegisterMode changes
 * only when a request succeeds, and it decides both what the button sends and whether going back
 * asks for confirmation. An exit request closes the screen in onFinish.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.RegisterModeEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import unnamed.DeviceManager2
import unnamed.R
import unnamed.StringResourceIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterModActivity : BaseActivity() {
    /**
     * Becomes true after an enter request succeeds and false after an exit request succeeds; a
     * failed request leaves it as it was.
     */
    private var inRegisterMode: Boolean = false
    /**
     * -1 marks an address that was not passed in the intent, and submitRegisterMode leaves such
     * fields out of the request.
     */
    private var wirelessRecvAddress: Int = -1
    private var keypadAddress: Int = -1
    private var recvType: String? = null
    /**
     * Starts at -1, meaning not supplied; when the extra exists it takes the intent value, with 0
     * used if that value is not an int.
     */
    private var recvId: Int? = -1

    private var exDevType: String? = null
    private var exitDialog: AlertDialog? = null
    private val deviceId = DeviceManager2.getInstance().getCurrentDeviceId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_mod_axiom2_component)

        wirelessRecvAddress = intent.getIntExtra("intent_wireless_recv_address", -1)
        if (intent.hasExtra("intent_ex_dev_type")) {
            exDevType = intent.getStringExtra("intent_ex_dev_type")
        }

        keypadAddress = intent.getIntExtra("intent_keypad_address", -1)

        if (intent.hasExtra("device_receiver_module_type")) {
            recvType = intent.getStringExtra("device_receiver_module_type")
        }

        if (intent.hasExtra("device_receiver_module_id")) {
            recvId = intent.getIntExtra("device_receiver_module_id", 0)
        }

        findViewById<TitleBar>(R.id.title_bar).setOnBackClickListener {
            confirmExit()
        }
        // The same button sends exit while in registration mode and enter otherwise, so after a
        // failed enter the user can tap it to retry.
        findViewById<Button>(R.id.btn_exit).setOnClickListener {
            if (inRegisterMode) {
                submitRegisterMode(RegisterModeEnum.exit)

            } else {
                submitRegisterMode(RegisterModeEnum.enter)
            }
        }
        // Registration mode is requested right away on opening, without waiting for a tap.
        submitRegisterMode(RegisterModeEnum.enter)
    }

    private fun submitRegisterMode(rme: RegisterModeEnum) {
        val registerModeReq = RegisterModeReq()

        registerModeReq.registerMode = RegisterModeReq.RegisterMode()
        // mode carries the enum constant's name, enter or exit, as a string.
        registerModeReq.registerMode?.mode = rme.name
        if (wirelessRecvAddress != -1) {
            registerModeReq.registerMode?.wirelessRecvAddress = wirelessRecvAddress
        }

        if (keypadAddress != -1) {
            registerModeReq.registerMode?.keypadAddress = keypadAddress
        }

        if (!recvType.isNullOrEmpty()) {
            registerModeReq.registerMode?.recvType = recvType
        }
        // recvID is set whenever recvId is anything but -1; null also passes, so an untouched -1
        // is the only value left out.
        if (recvId != -1 || recvId == null) {
            registerModeReq.registerMode?.recvID = recvId
        }
        if (exDevType != null) {
            // exDevType must be the name of an ExtDevType constant, because valueOf throws
            // IllegalArgumentException otherwise; it is then mapped through
            // RegisterModeDevTypeEnum to its type.
            registerModeReq.registerMode?.exDevType = RegisterModeDevTypeEnum.fromExtDevType(ExtDevType.valueOf(exDevType!!)).type
        }
        showWaitingDialog()
        Axiom2HttpUtil.setRegisterMode(deviceId, registerModeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Axiom2Subscriber<BaseResponseStatusResp>(this@RegisterModActivity) {
                    // For an exit request the activity finishes here.
                    override fun onFinish() {
                        dismissWaitingDialog()
                        if (rme == RegisterModeEnum.exit) {
                            finish()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failed enter sets the button back to the enter label, matching
                        // inRegisterMode staying false, before the base class handles the error.
                        if (rme == RegisterModeEnum.enter) {
                            findViewById<Button>(R.id.btn_exit).setText(StringResourceIds.ax2_enter_registermode)
                        }
                        super.onError(e)
                    }

                    override fun onNext(t: BaseResponseStatusResp) {
                        // A successful enter switches the button to the exit label; after a
                        // successful exit the text is left alone because onFinish closes the
                        // screen.
                        if (rme == RegisterModeEnum.enter) {
                            findViewById<Button>(R.id.btn_exit).setText(StringResourceIds.ax2_exit_registermode)
                            inRegisterMode = true
                        } else {
                            inRegisterMode = false
                        }

                    }
                })
    }

    private fun confirmExit() {
        if (inRegisterMode) {
            // The dialog is built once and reused on later back presses; confirming sends exit,
            // and cancelling only closes the dialog.
            if (exitDialog == null) {
                exitDialog = AlertDialog.Builder(this)
                        .setMessage(StringResourceIds.axiom_exit_RegisterMode)
                        .setPositiveButton(StringResourceIds.hc_public_ok) { dialog, which ->
                            submitRegisterMode(RegisterModeEnum.exit)
                        }
                        .setNegativeButton(StringResourceIds.hc_public_cancel) { dialog, which -> }
                        .create()
            }
            exitDialog?.show()

        } else
            finish()
    }

    /**
     * System back goes through the same check as the title bar's back button, so leaving while in
     * registration mode needs confirmation.
     */
    override fun onBackPressed() {
        confirmExit()
    }
}
