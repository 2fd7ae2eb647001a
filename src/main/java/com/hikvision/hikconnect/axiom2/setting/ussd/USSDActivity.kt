/*
 * Lets the user send a USSD command to the current device and shows the reply. onCreate loads
 * capabilities through the presenter. On success, showRemainderRange reveals the content layout
 * and binds confirm to the allowed command length range. On failure, showError shows the error
 * layout, and retry reloads. Confirm checks the length, sends the command in "enter" mode, and a
 * subscriber reports back through showQueryResult.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RangeResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R
import unnamed.StringResourceIds
import unnamed.UssdSubscriber

class USSDActivity : BaseActivity(), USSDContract.View2 {

    lateinit var presenter: USSDPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ussd_reminder_axiom2_component)
        presenter = USSDPresenter(this)
        presenter.loadCapabilities()
        findViewById<TitleBar>(R.id.title_bar).setTitle(getString(StringResourceIds.ax2_ussd_query, "USSD"))
        findViewById<TitleBar>(R.id.title_bar).initView()

        findViewById<TextView>(R.id.retry_btn).setOnClickListener { onRetryClick() }
    }


    private fun onConfirmClick(remainder: RangeResp) {
        // Both bounds are inclusive. With min 1 and max 20, an empty field shows the range toast
        // and "*100#" (length 5) is sent.
        if (findViewById<EditText>(R.id.command_et)?.text.toString().length < remainder.min
                || findViewById<EditText>(R.id.command_et)?.text.toString().length > remainder.max) {
            showToast(getString(StringResourceIds.axiom_range, remainder.min, remainder.max))
        } else {
            val command = findViewById<EditText>(R.id.command_et)?.text.toString()
            // The subscriber receives the CtrlMode value, while the request body carries the
            // literal mode string.
            val ctrlMode = CtrlMode.enter
            val req = USSDCfgReq()
            val cmd = USSDCfgReq.USSDCfgCommand()
            cmd.command = command
            cmd.mode = "enter"
            req.ussdCfg = cmd

            // The waiting dialog is shown before the request goes out.
            presenter.view.showWaitingDialog()

            val request = Axiom2HttpUtil.configureUSSDRemainderMode(presenter.deviceId, req)
            // The request uses the presenter's deviceId. Its outcome goes to a UssdSubscriber
            // built with the control mode, presenter and view.
            presenter.subscribeOnMainThread(request, UssdSubscriber(ctrlMode, presenter, presenter.view))
        }
    }

    private fun onRetryClick() {
        presenter.loadCapabilities()
    }

    override fun showRemainderRange(remainder: RangeResp) {
        findViewById<LinearLayout>(R.id.error_layout)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.content_layout)?.visibility = View.VISIBLE
        // Each call replaces the listener, so after a retry confirm checks against the newest
        // range.
        findViewById<Button>(R.id.confirm_button).setOnClickListener {
            onConfirmClick(remainder)
        }
    }

    override fun showQueryResult(reminder: String, success: Boolean) {
        // The title depends on success, and the reply text is the message either way.
        AlertDialog.Builder(this)
                .setTitle(if (success) {
                    StringResourceIds.ax2_query_result
                } else {
                    StringResourceIds.query_camera_fail
                })
                .setMessage(reminder)
                .setPositiveButton(StringResourceIds.i_know) { dialog, _ -> onKnowClick(dialog) }
                .setCancelable(false)
                .create()?.apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }

    override fun showError() {
        findViewById<LinearLayout>(R.id.error_layout)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.content_layout)?.visibility = View.GONE
    }

    private fun onKnowClick(dialog: DialogInterface) {
    }
}
