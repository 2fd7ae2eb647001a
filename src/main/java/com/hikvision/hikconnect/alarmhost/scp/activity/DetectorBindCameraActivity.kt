package com.hikvision.hikconnect.alarmhost.scp.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.ViewGroup
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.BindCameraConfirmListener
import unnamed.DetectorEvent
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The older alarm panel's page that links a detector to a camera (AlarmHostService.openAlarmForResult, for a
 * result): the AX PRO zone's camera page under this name (the choice goes back as its result); it closes when the
 * panel's detectors change (DetectorEvent). Its "Not linked" row asks first and then unlinks the zone's camera on
 * the panel (BindCameraConfirmListener), or just closes when the zone has none (extra
 * EXTRA_DEVICE_SERIAL absent). The zone is the extra "key_defend_id".
 */
class DetectorBindCameraActivity : com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity(),
    BaseAxiomContract.View {

    lateinit var presenter: DetectorBindCameraActivityPresenter
    lateinit var deviceSerial: String
    @JvmField var zoneId = -1
    @JvmField var finishDirectly = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DetectorBindCameraActivityPresenter(this)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        zoneId = intent.getIntExtra("key_defend_id", -1)
        finishDirectly = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") == null
        // The first row after the title is "Not linked".
        (window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1)
            .setOnClickListener {
                AlertDialog.Builder(this).setMessage(R.string.older_panel_unlink_camera)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_ok, BindCameraConfirmListener(this))
                    .show()
            }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: DetectorEvent) = finish()
}
