/*
 * Lists the channels of a device known locally, one multiple-choice row each, and checks a row
 * when the cloud reports that channel's storage plan as on. The activity ends at once when the
 * serial names no local device. channels keeps channel numbers in row order, so a row position
 * maps to a channel and back. onPlanEnableResult relies on that mapping to correct a row after a
 * switch request answers.
 */
package com.hikvision.hikconnect.devicesetting.cloud

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceInfoExt
import unnamed.AppSchedulers
import unnamed.CloudPlanEnableAction
import unnamed.R

/**
 * The cloud storage plans of one device, named by its serial in the intent's
 * "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL": a row a channel, checked while its plan is on; a
 * tap turns it on or off (CloudPlanEnableAction).
 */
class DeviceCloudPlanActivity : BaseActivity() {
    lateinit var mDeviceInfo: DeviceInfoExt
    lateinit var planList: ListView
    /**
     * Channel numbers by row position, filled in the same order as the camera names given to the
     * adapter.
     */
    private val channels = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = DeviceManager.getDevice(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")).local()
        if (device == null) {
            finish()
            return
        }
        mDeviceInfo = device
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TextView>(R.id.page_tip).text = device.deviceInfo.getName()
        val cameras = device.cameraInfos.orEmpty()
        cameras.mapTo(channels) { it.channelNo }
        planList = findViewById(R.id.page_list)
        planList.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        planList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, cameras.map { it.cameraName })
        // In multiple-choice mode the ListView toggles the row's check before this listener runs,
        // so isItemChecked already holds the state the user asks for.
        planList.setOnItemClickListener { _, _, position, _ ->
            CloudPlanEnableAction(this).invoke(channels[position], planList.isItemChecked(position))
        }
        val api = RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
        // Sends one status query per channel. A failed query is ignored and leaves its row
        // unchecked.
        channels.forEachIndexed { position, channelNo ->
            api.getCloudDeviceInfo(device.deviceSerial, channelNo, true).toObservable()
                .subscribeOn(AppSchedulers.IO)
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ planList.setItemChecked(position, it.cloudDevice.status == 1) }, { })
        }
    }

    /** A plan's switch answered: its row shows [enable] when it succeeded, the state it had when it failed. */
    fun onPlanEnableResult(planId: Int, enable: Boolean, success: Boolean) {
        dismissWaitDialog()
        // Example: enable true with success true gives true. Enable true with success false gives
        // false, the row's state before the tap. Enable false with success false gives true.
        planList.setItemChecked(channels.indexOf(planId), enable == success)
        showToast(if (success) R.string.configuration_success else R.string.hc_public_operational_fail)
    }
}
