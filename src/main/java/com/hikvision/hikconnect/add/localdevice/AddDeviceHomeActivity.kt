/*
 * Edits a local-network device's alias, address, port, user name, password and registration mode,
 * then saves it through LocalDeviceManager. The device object comes from the static currentDevice,
 * which must be set before the page is created, or is a new LocalDevice. The registration-mode
 * rows live in a separately inflated dialog; one RegModeClickListener serves every row, and
 * setRegMode records the chosen mode on the device and copies that row's label onto the page.
 */
package com.hikvision.hikconnect.add.localdevice

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.elvoro.iVMS.base.constant.DeviceConstant
import com.elvoro.iVMS.entity.LocalDevice
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.LocalDeviceManager
import unnamed.RegModeClickListener

/**
 * A device added on the local network by its address: a new one (device_action_key 0) or one
 * already added (1), handed over in [currentDevice] with the way it is reached (its registration
 * mode, picked in [regModeDialog], whose rows [RegModeClickListener] serves). Saving keeps it with
 * the local devices.
 */
class AddDeviceHomeActivity : BaseActivity() {
    @JvmField var rootLayout: View? = null
    @JvmField var regModeDialog: Dialog? = null
    @JvmField var ddnsLayout: View? = null
    @JvmField var ipDomainLayout: View? = null
    @JvmField var prynoxLayout: View? = null
    @JvmField var routerLayout: View? = null
    @JvmField var ddnsCheckView: View? = null
    @JvmField var ipDomainCheckView: View? = null
    @JvmField var prynoxCheckView: View? = null
    @JvmField var routerCheckView: View? = null
    @JvmField var addressEdit: EditText? = null

    /**
     * Read once when the activity is constructed, not in onCreate, and never copied: saving
     * changes the very object held in currentDevice.
     */
    private val device = currentDevice ?: LocalDevice()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_local_device_page)
        // Any value other than 0 counts as editing an existing device; a missing extra defaults to
        // 0, so the device counts as new.
        val isNew = intent.getIntExtra("device_action_key", 0) == 0
        rootLayout = findViewById(R.id.local_device_root)
        val alias = findViewById<EditText>(R.id.local_device_alias)
        val address = findViewById<EditText>(R.id.local_device_address).also { addressEdit = it }
        val port = findViewById<EditText>(R.id.local_device_port)
        val userName = findViewById<EditText>(R.id.local_device_user_name)
        val password = findViewById<EditText>(R.id.local_device_password)
        alias.setText(device.deviceName)
        address.setText(device.address)
        port.setText(device.port.toString())
        userName.setText(device.userName)
        password.setText(device.password)

        // The dialog's rows are looked up in the inflated view, because the activity's own
        // findViewById cannot see them.
        val modes = layoutInflater.inflate(R.layout.add_local_device_reg_mode_dialog, null)
        ddnsLayout = modes.findViewById(R.id.reg_mode_ddns)
        ipDomainLayout = modes.findViewById(R.id.reg_mode_ip_domain)
        prynoxLayout = modes.findViewById(R.id.reg_mode_prynox)
        routerLayout = modes.findViewById(R.id.reg_mode_router)
        ddnsCheckView = modes.findViewById(R.id.reg_mode_ddns_check)
        ipDomainCheckView = modes.findViewById(R.id.reg_mode_ip_domain_check)
        prynoxCheckView = modes.findViewById(R.id.reg_mode_prynox_check)
        routerCheckView = modes.findViewById(R.id.reg_mode_router_check)
        val onModeClick = RegModeClickListener(this)
        listOf(ddnsLayout, ipDomainLayout, prynoxLayout, routerLayout).forEach { it?.setOnClickListener(onModeClick) }
        regModeDialog = AlertDialog.Builder(this).setView(modes).create()
        // This must run after the four rows are assigned, because setRegMode picks its label from
        // them.
        setRegMode(device.regMode)
        // Only the check view that matches the device's current mode is marked selected.
        when (device.regMode) {
            DeviceConstant.REG_MODE_TYPE_ENUM.DDNS -> ddnsCheckView
            DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN -> ipDomainCheckView
            DeviceConstant.REG_MODE_TYPE_ENUM.PRYNOX -> prynoxCheckView
            DeviceConstant.REG_MODE_TYPE_ENUM.ROUTER -> routerCheckView
        }?.isSelected = true
        findViewById<View>(R.id.local_device_reg_mode).setOnClickListener { regModeDialog?.show() }

        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device)
            addBackButton()
            setRightText(getString(R.string.kSave)) {
                device.deviceName = alias.text.toString().ifBlank { address.text.toString() }
                device.address = address.text.toString()
                // A port that isn't an integer, such as "" or "80a", keeps the device's previous
                // port.
                device.port = port.text.toString().toIntOrNull() ?: device.port
                device.userName = userName.text.toString()
                device.password = password.text.toString()
                // isNew tells the manager whether this is a new device or an update; the page
                // closes right after saving.
                LocalDeviceManager.getInstance().saveDevice(device, isNew)
                finish()
            }
        }
    }

    /** The way the device is reached, shown on the page by its row's label in the mode dialog. */
    fun setRegMode(mode: DeviceConstant.REG_MODE_TYPE_ENUM) {
        device.regMode = mode
        // mode.ordinal indexes this list, so the list must follow the enum's declaration order; a
        // mode with ordinal 1 takes ipDomainLayout.
        val row = listOf(ddnsLayout, ipDomainLayout, prynoxLayout, routerLayout)[mode.ordinal] as? ViewGroup
        // Shows the row's first child when it is a TextView; a null row, a row that isn't a
        // ViewGroup, or another first child falls back to the enum constant's name.
        findViewById<TextView>(R.id.local_device_reg_mode).text = (row?.getChildAt(0) as? TextView)?.text ?: mode.name
    }

    /**
     * Static, so it outlives the page: it is set by whoever opens the page, and nothing here
     * clears it.
     */
    companion object {
        /** The device the page opens with. */
        @JvmStatic
        var currentDevice: LocalDevice? = null
    }
}
