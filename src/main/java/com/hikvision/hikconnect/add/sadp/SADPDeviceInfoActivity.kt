package com.hikvision.hikconnect.add.sadp

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.component.activate.ActivateActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import unnamed.SadpInfoClickListener

/**
 * A device the local network search found (key_sadp_device_info): its serial and address. An activated device is
 * added by its serial (the last nine characters of the serial the search reports) through the serial
 * search; one not yet activated asks first, and the dialog's button ([SadpInfoClickListener]) opens its activation
 * (ActivateActivity, which takes the search's record); once activated, it can be added.
 */
class SADPDeviceInfoActivity : BaseActivity() {
    private lateinit var device: SadpDeviceInfo
    private lateinit var button: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_sadp_device_info)
        device = intent.getSerializableExtra(KEY_DEVICE) as SadpDeviceInfo
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(device.fullSerialNo)
            addBackButton()
        }
        findViewById<TextView>(R.id.sadp_device_info_textview).text = device.ipV4Address + ":" + device.port
        button = findViewById(R.id.sadp_device_add_activate_button)
        button.setOnClickListener {
            if (device.isActivated == 0) {
                ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                    .openQrCodeAddResult(this, device.fullSerialNo.takeLast(9), null, null, device.ipV4Address, null, null)
            } else {
                AlertDialog.Builder(this).setMessage(R.string.add_lan_device_not_activated)
                    .setPositiveButton(R.string.hc_add_device_activate, SadpInfoClickListener(this)).show()
            }
        }
        showState()
    }

    private fun showState() {
        button.setText(if (device.isActivated == 0) R.string.add_device else R.string.hc_add_device_activate)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activation page ends with 2 once the device has its admin password.
        if (requestCode == REQUEST_ACTIVATE && resultCode == 2) {
            device.isActivated = 0
            showState()
        }
    }

    companion object {
        const val KEY_DEVICE = "key_sadp_device_info"
        private const val REQUEST_ACTIVATE = 1

        @JvmStatic
        fun onDialogConfirm(activity: SADPDeviceInfoActivity) {
            activity.startActivityForResult(Intent(activity, ActivateActivity::class.java)
                .putExtra(KEY_DEVICE, activity.device), REQUEST_ACTIVATE)
        }
    }
}
