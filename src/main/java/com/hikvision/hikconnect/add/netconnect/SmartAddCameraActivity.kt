package com.hikvision.hikconnect.add.netconnect

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.complete.AddDeviceCompleteActivity
import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AddConfigManager

/**
 * Adds the device whose network was just set up (key_wifi_ssid) to the account with its verify
 * code, trying [TRIES] times [RETRY_MILLIS] apart while it comes online, then opens the add
 * complete page. Written from its callers alone (ApConfigServiceImpl, SwitchStationActivity).
 */
class SmartAddCameraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_adding)
            addBackButton()
        }
        val tip = findViewById<TextView>(R.id.page_tip)
        tip.text = intent.getStringExtra("key_wifi_ssid")
        val serial = AddConfigManager.getInstance().deviceId ?: ""
        val verifyCode = AddConfigManager.getInstance().veriCode
        addDisposable(Observable.fromCallable { addDevice(serial, verifyCode) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startActivity(Intent(this, AddDeviceCompleteActivity::class.java)
                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial))
                finish()
            }, { e ->
                val code = (e as? YSNetSDKException)?.errorCode ?: 0
                tip.text = getString(R.string.add_device_failed) + " ($code)"
            }))
    }

    /** Adds the device, then loads it into the device cache. */
    private fun addDevice(serial: String, verifyCode: String?) {
        var tries = TRIES
        while (true) {
            try {
                SerialNumSearchPresenter.api().addDevice(serial, verifyCode).execute()
                DeviceManager.getDevice(serial).remote()
                return
            } catch (e: YSNetSDKException) {
                if (--tries == 0) throw e
                Thread.sleep(RETRY_MILLIS)
            }
        }
    }

    companion object {
        private const val TRIES = 3
        private const val RETRY_MILLIS = 3000L
    }
}
