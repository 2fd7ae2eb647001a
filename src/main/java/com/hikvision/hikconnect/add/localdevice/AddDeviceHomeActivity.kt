package com.hikvision.hikconnect.add.localdevice

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.elvoro.iVMS.entity.LocalDevice
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.LocalDeviceManager

/**
 * A device added on the local network by its address: a new one (device_action_key 0) or one
 * already added (1), handed over in [currentDevice] with the way it is reached (its registration
 * mode). Saving keeps it with the local devices. Written from its callers alone
 * (AddModuleNavigateServiceImpl).
 */
class AddDeviceHomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_local_device_page)
        val device = currentDevice ?: LocalDevice()
        val isNew = intent.getIntExtra("device_action_key", 0) == 0
        val alias = findViewById<EditText>(R.id.local_device_alias)
        val address = findViewById<EditText>(R.id.local_device_address)
        val port = findViewById<EditText>(R.id.local_device_port)
        val userName = findViewById<EditText>(R.id.local_device_user_name)
        val password = findViewById<EditText>(R.id.local_device_password)
        findViewById<TextView>(R.id.local_device_reg_mode).text = device.regMode.name
        alias.setText(device.deviceName)
        address.setText(device.address)
        port.setText(device.port.toString())
        userName.setText(device.userName)
        password.setText(device.password)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device)
            addBackButton()
            setRightText(getString(R.string.kSave)) {
                device.deviceName = alias.text.toString().ifBlank { address.text.toString() }
                device.address = address.text.toString()
                device.port = port.text.toString().toIntOrNull() ?: device.port
                device.userName = userName.text.toString()
                device.password = password.text.toString()
                LocalDeviceManager.getInstance().saveDevice(device, isNew)
                finish()
            }
        }
    }

    companion object {
        /** The device the page opens with. */
        @JvmStatic
        var currentDevice: LocalDevice? = null
    }
}
