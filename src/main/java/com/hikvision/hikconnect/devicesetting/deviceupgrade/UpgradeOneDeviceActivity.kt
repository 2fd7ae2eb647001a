/*
 * Builds on the shared device page, which already shows the device's name. It then retitles the
 * page, appends the firmware version on a new line and, only when the device info reports an
 * upgrade, inserts a start button. A tap runs the upgrade request off the main thread and reports
 * the returned code in a toast.
 */
package com.hikvision.hikconnect.devicesetting.deviceupgrade

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.devicesetting.DevicePageActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DeviceUpgradeHelper
import unnamed.R

/**
 * One device's firmware upgrade (EXTRA_DEVICE_ID). It names its device and its
 * firmware, and, when newer firmware waits, starts the upgrade as the batch upgrade does for each device.
 */
@Route(path = "/devicesetting/deviceUpgradeActivity")
class UpgradeOneDeviceActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID") {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.device_upgrade_title)
        // Without a serial or a locally known device, the page stays as the base class left it,
        // showing only the name or the raw value.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: return
        val device = DeviceManager.getDevice(serial).local() ?: return
        val tip = findViewById<TextView>(R.id.page_tip)
        tip.append("\n" + device.deviceInfo.version)
        if (!device.deviceInfoEx.hasUpgrade()) return
        val upgrade = Button(this).apply { id = R.id.tv_upgrade; setText(R.string.batch_upgrade_start) }
        (tip.parent as ViewGroup).addView(upgrade, 2)
        upgrade.setOnClickListener {
            // After code 0 the button stays disabled while the task runs. Any other code enables
            // it again so the user can retry.
            upgrade.isEnabled = false
            Observable.fromCallable { DeviceUpgradeHelper.getInstance(this).upgradeDevice(device.deviceInfoEx) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { code ->
                    upgrade.isEnabled = code != 0
                    showToast(if (code == 0) R.string.ax2_upgrade_task_in_progress else R.string.ax2_upgrade_failed)
                }
        }
    }
}
