/*
 * Builds a page with a single button whose click goes through a confirmation dialog to reboot().
 * The request's answer goes to SystemMaintainCallback. onMaintainSuccess is the static step that
 * shows the rebooting toast and closes the page.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.systemmaintain

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.isapi.common.resp.ResponseStatus
import com.ys.ezdatasource.AsyncListener
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.SystemMaintainCallback

/**
 * The older alarm panel's maintenance (the settings page's row): restarts the panel (PUT /ISAPI/System/reboot)
 * once the user confirms; SystemMaintainCallback takes the answer.
 */
class SystemMaintainActivity : BaseAxiomActivity() {

    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_maintain))
        // The serial in the intent wins; without it, the cached device serial is used.
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        findViewById<LinearLayout>(R.id.older_panel_root).addView(Button(this).apply {
            id = R.id.older_panel_reboot_btn
            setText(R.string.older_panel_reboot)
            setOnClickListener {
                // Only the OK button calls reboot. Cancel has no listener and just closes the
                // dialog.
                AlertDialog.Builder(this@SystemMaintainActivity).setMessage(R.string.axiom_reboot_alert)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_ok) { _, _ -> reboot() }
                    .show()
            }
        })
    }

    /**
     * The cast adapts SystemMaintainCallback to the listener type that asyncRemote takes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reboot() {
        // The waiting dialog opens before the PUT, which has no body; the answer is parsed as a
        // ResponseStatus.
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "PUT", "/ISAPI/System/reboot?format=json", null) {
            Gson().fromJson(it, ResponseStatus::class.java)
        }.asyncRemote(SystemMaintainCallback(this) as AsyncListener<ResponseStatus, com.hikvision.hikconnect.network.restful.exception.BaseException>)
    }

    companion object {
        /** The panel took the command: it restarts, and the page closes. */
        @JvmStatic
        fun onMaintainSuccess(activity: SystemMaintainActivity) {
            // The toast is shown first and finish comes second, so the message is raised while the
            // activity is still open.
            activity.showToast(R.string.upgrade_status_rebooting)
            activity.finish()
        }
    }
}
