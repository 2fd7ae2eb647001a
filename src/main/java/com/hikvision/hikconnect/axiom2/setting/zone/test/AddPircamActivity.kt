/*
 * Lets the user switch a zone's camera detector on the current device into or out of an add mode.
 * onCreate sets up the title bar and the switch button, and reads the zone id from the intent.
 * Each click chooses "enter" or "exit" from the button's current label. It then posts the mode and
 * zone id through setPircamAddStatus, and the result is handed to AddStatusSubscriber.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AddStatusSubscriber
import unnamed.DeviceManager2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Page: AddPircamActivity
 */
class AddPircamActivity : BaseActivity() {
    private var timer: CountDownTimer? = null
    private var statusCode: Int = -1
    /**
     * Stays -1 until onCreate reads the extra; if the extra is absent, -1 is what gets sent as the
     * zone id.
     */
    private var zoneId: Int = -1
    fun onTestSwitchClicked(view: View) {
        // The mode is picked by comparing the button's visible text with the connect string, so
        // any other label, whatever it says, sends "exit".
        if (findViewById<Button>(R.id.testSwitchBtn).text.toString() == getString(R.string.flow_c_device_connect)) {
            sendAddStatus("enter")
        } else {
            sendAddStatus("exit")
        }
    }

    fun sendAddStatus(mode: String, function: (() -> Unit)? = null) {
        // The dialog is raised before the request starts; nothing in this method dismisses it.
        showWaitingDialog()
        val paramContent = PircamAddStatusResp().apply {
            this.mode = mode
            zoneID = zoneId
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the subscriber can update views.
        Axiom2HttpUtil.setPircamAddStatus(DeviceManager2.getInstance().deviceId, paramContent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddStatusSubscriber(null, this))
    }


    /**
     * 关闭当前activity
     */
    fun finishActivity() {
        finish()
    }


    fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_pircam_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_add_camera)
        findViewById<TitleBar>(R.id.title_bar).addBackButton {  onBackClicked(it) }
        findViewById<Button>(R.id.testSwitchBtn).setOnClickListener {
            onTestSwitchClicked(it)
        }
        // The listeners set above cannot fire before onCreate returns, so zoneId is filled in
        // before any click can send a request.
        zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID",-1)
    }
}
