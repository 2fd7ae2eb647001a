/*
 * A dialog with no content of its own that runs a panel check and then ends. onCreate builds a
 * VerifyPresenter from its arguments and starts verify at once. Each View callback then closes the
 * dialog: the failure callbacks close it, some after a toast, and onVerified first stores the
 * panel's serial in DeviceManager2 and opens the page for the action type. Every callback that
 * runs to its end calls dismissAllowingStateLoss.
 */
package com.hikvision.hikconnect.alarmhost.axiom2.main

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import unnamed.DeviceManager2
import unnamed.R

/**
 * Opened before an action on a panel (its arguments: the panel's serial and the action type): shows
 * only the waiting dialog while [VerifyPresenter] checks the account on the panel and carries the
 * action out, and closes when it ends.
 */
@Route(path = "/alarmHost/verify")
class VerifyDialogFragment : BaseDialog(), VerifyContract.View {

    private var presenter: VerifyPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
        // Without the argument, the device id already held by DeviceManager2 is used.
        val deviceId = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
            ?: DeviceManager2.getInstance().deviceId
        // A missing argument gives 0, which matches none of VerifyPresenter's constants, so a
        // successful check opens Axiom2MainActivity.
        val type = arguments?.getInt("com.hikvision.hikconnect.EXTRA_ACTION_TYPE") ?: 0
        presenter = VerifyPresenter(this, deviceId, type).apply { verify() }
    }

    override fun showArmingForbidden() {
        showToast(R.string.ax2_error_arming_forbidden)
        dismissAllowingStateLoss()
    }

    override fun showIsapiError(errorCode: Int) {
        dismissWaitingDialog()
        context?.let { showToast(ErrorHandler.getErrorDescription(it, errorCode, null)) }
        dismissAllowingStateLoss()
    }

    override fun onVerifyFailed() = dismissAllowingStateLoss()

    override fun onDeleteFinished() {
        dismissWaitingDialog()
        dismissAllowingStateLoss()
    }

    override fun onVerified(type: Int) {
        val context = context ?: return
        // The verified panel's serial becomes DeviceManager2's device id before any page opens.
        presenter?.let { DeviceManager2.getInstance().deviceId = it.deviceSerial }
        when (type) {
            // VERIFY_ONLY (9) opens nothing and OPEN_SETTING (7) opens the settings page; any
            // other type opens the main page.
            VerifyPresenter.VERIFY_ONLY -> Unit
            VerifyPresenter.OPEN_SETTING -> startActivity(Intent(context, Axiom2SettingActivity::class.java))
            else -> startActivity(Intent(context, Axiom2MainActivity::class.java))
        }
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
