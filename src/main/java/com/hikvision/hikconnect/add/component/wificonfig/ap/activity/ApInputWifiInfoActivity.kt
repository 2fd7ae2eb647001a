/*
 * Collects the Wi-Fi name and password that a device will receive during AP-mode network setup,
 * then opens the next setup step. onCreate takes the pending ApConfigInfo from ApConfigHolder,
 * registers a network-change receiver and requests location permission. onResume, that receiver
 * and a granted permission all lead into updateWifiInfo, which checks location services and Wi-Fi,
 * shows the current SSID and prefills a saved password when the network changes. The receiver
 * refreshes only while isResumed is true, which onResume sets and onPause clears. onEnsureClicked
 * checks the shown SSID, stores the credentials, writes the BSSID into the config and routes by AP
 * type.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap.activity

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.component.wificonfig.ap.aroutes.ApConfigService
import com.hikvision.hikconnect.add.component.wificonfig.ap.widget.ApInputFragmentDialog
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.util.WifiInfoUtils
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.ys.UnionBaseActivity
import com.hikvision.ys.pub.OpenLocationEnableDialog
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.hikvision.ys.pub.widget.HikClearEditText
import com.hikvision.ys.pub.widget.UnionBottomLineTextView
import com.ys.yslog.YsLog
import unnamed.ApConfigHolder
import unnamed.ApInputWifiView
import unnamed.AppPreferences
import unnamed.CurrentWifiUtils
import unnamed.DialogListeners
import unnamed.Logger2
import unnamed.MoreItemViewHolder
import unnamed.PermissionCallback2

/**
 * 输入WIFI信息页面
 */
internal class ApInputWifiInfoActivity : UnionBaseActivity<ApInputWifiView, MoreItemViewHolder>(), ApInputWifiView {

    /**
     * Read from ApConfigHolder.pendingConfig in onCreate; if it is null the page finishes, and
     * every later read goes through safe calls.
     */
    private var apConfigInfo: ApConfigInfo? = null
    /**
     * Built lazily by getOpenWifiDialog and then reused, so repeated refreshes show one
     * non-cancelable prompt instead of stacking new ones.
     */
    private var openWifiDialog: AlertDialog? = null
    /**
     * Created on the first confirm while the phone is on the device's own hotspot, and reused
     * after that.
     */
    private var connectWifiTipsDialog: AlertDialog? = null
    /**
     * The connectivity receiver checks this flag, so broadcasts that arrive while the page is in
     * the background don't touch the views.
     */
    private var isResumed = false
    /**
     * Every layout change of the root view scrolls the ScrollView to the bottom, which keeps the
     * lower fields and the confirm button in view when the layout resizes.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { mainView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> onLayoutChanged(mainView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
    override fun getLayoutId(): Int = R.layout.hc_add_activity_ap_config_wifi_info

    override val isNeedRequestPermission: Boolean
        get() = false


    override fun initPresenter() {
        presenter = MoreItemViewHolder(this)
    }

    override fun finishPage() {
        finish()
    }

    fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * 当APPConfigInfo为空，则退出页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The config is read before super.onCreate, so anything the base class runs during
        // creation can already see it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        apConfigInfo = ApConfigHolder.pendingConfig
        super.onCreate(savedInstanceState)
        // finish() does not end this method, so the receiver below is still registered and
        // onDestroy can unregister it.
        if (apConfigInfo == null) {
            finish()
            Logger2.logInfo("ApInputWifiInfoActivity", "AP Config Info CAN'T Be Null!!!")
        }
        // Wi-Fi and connectivity broadcasts refresh the shown SSID only while the page is resumed;
        // onResume does its own refresh when the page comes back.
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (isResumed) {
                    updateWifiInfo()
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, intentFilter)
        // The SSID can't be read without location permission; this is requested again from
        // onPermissionsDenied.
        requestLocationPermission()

        val fragmentDialog = ApInputFragmentDialog()
        fragmentDialog.show(supportFragmentManager, "show wifi input")

        if (apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(
                AppBtnEvent(190052,
                    DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.deviceModel).toString()
                ))
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        val rootView = findViewById<LinearLayout>(R.id.root_view)
        // Removing the listener before adding it keeps a single listener attached, even though
        // onResume runs on every return to the page.
        rootView.removeOnLayoutChangeListener(layoutChangeListener)
        rootView.addOnLayoutChangeListener(layoutChangeListener)
        // Refreshes the SSID after a return from the system Wi-Fi settings. After that the routed
        // config service is told that AP mode is the active config type.
        updateWifiInfo()
        (ARouter.getInstance().build("/addModule/apconfig/service").navigation() as ApConfigService).setNetConfigType(NetConfigType.AP_MODE)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver)
    }

    override fun onPermissionsGranted(perms: List<String>) {
        updateWifiInfo()
    }

    override fun onPermissionsDenied(perms: List<String>) {
        // Each denial calls requestLocationPermission again.
        requestLocationPermission()
    }

    override fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.addLeftButton(titleBar.backDrawable, 0, View.OnClickListener { onBackClicked(it) })
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_add_config_wifi_for_device)
        findViewById<UnionBottomLineTextView>(R.id.change_wifi_btn).setOnClickListener { onChangeWifiClicked(it) }
        findViewById<BottomLineTextView>(R.id.wired_connection).setOnClickListener { onWiredConnectionClicked(it) }
        findViewById<Button>(R.id.ensure_btn).setOnClickListener { onEnsureClicked(it)
        }
        findViewById<CheckBox>(R.id.pwd_status_cb).setOnCheckedChangeListener { buttonView, isChecked -> onPasswordToggled(buttonView, isChecked) }
        // Setting false fires no change event when the box is already unchecked, so
        // togglePasswordVisibility is called directly to apply the starting state, in which the
        // password is shown as plain text.
        findViewById<CheckBox>(R.id.pwd_status_cb).isChecked = false
        togglePasswordVisibility()

        // A null support5G counts as unsupported, so the 5G warning text and image show unless the
        // value is exactly true.
        val isSupport5G = apConfigInfo?.support5G
        findViewById<TextView>(R.id.not_support_5G_tips).visibility = if (isSupport5G == true) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.not_support_5G_img).visibility = if (isSupport5G == true) View.GONE else View.VISIBLE
        findViewById<BottomLineTextView>(R.id.wired_connection).visibility = if (apConfigInfo?.supportWiredConnection == true) View.VISIBLE else View.GONE
        findViewById<HikClearEditText>(R.id.edit_wifi_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: an empty field or "12345678" (8 characters) enables the button, while
                // "abc12" (5 characters) disables it.
                val passwordLen = s?.toString()?.length
                //btn状态改变条件：密码为空或长度大于等于8时能点击。
                findViewById<Button>(R.id.ensure_btn)?.isEnabled = (passwordLen == null || passwordLen == 0 || passwordLen >= 8)
            }
        })
    }

    private fun onLayoutChanged(mainView: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        scrollView.fullScroll(View.FOCUS_DOWN)
    }

    fun togglePasswordVisibility() {
        // When the box is checked the password is masked, and when it is unchecked the password
        // shows as plain text. After the swap the caret is moved to the end of the text.
        findViewById<HikClearEditText>(R.id.edit_wifi_password).transformationMethod = if (findViewById<CheckBox>(R.id.pwd_status_cb).isChecked) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        findViewById<HikClearEditText>(R.id.edit_wifi_password).setSelection(findViewById<HikClearEditText>(R.id.edit_wifi_password).text.toString().length)
    }

    fun updateWifiInfo() {
        // Without coarse location the SSID can't be read, so the refresh stops without changing
        // anything.
        if (!hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return
        }
        // If the LOCATION_MODE setting is missing, mode stays 0, which equals LOCATION_MODE_OFF,
        // so location is treated as off.
        var mode = 0
        try {
            mode = Settings.Secure.getInt(this.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        if (mode != Settings.Secure.LOCATION_MODE_OFF) {
            //定位已开启，关闭之前弹出的定位提示框
            val dialog = supportFragmentManager.findFragmentByTag("location_provide_enable_dialog")
            if (dialog is DialogFragment) {
                dialog.dismissAllowingStateLoss()
            }
        } else {
            // An attached location dialog fragment is reused and only its dialog is shown again,
            // so a single instance exists. A new one gets key_force_close set to true in its
            // arguments.
            val locationDialog = supportFragmentManager.findFragmentByTag("location_provide_enable_dialog") as? DialogFragment
            if (locationDialog == null) {
                val openLocationEnableDialog = OpenLocationEnableDialog()
                val bundle = Bundle()
                bundle.putBoolean("key_force_close", true)
                openLocationEnableDialog.arguments = bundle
                openLocationEnableDialog.show(supportFragmentManager, "location_provide_enable_dialog")
            } else {
                locationDialog.dialog?.show()
            }
            // Nothing else is refreshed until location services are on.
            return
        }
        // Without an available Wi-Fi connection, the name field is cleared and the open-Wi-Fi
        // prompt is shown, unless it is already showing.
        if (!NetworkManager.getInstance().isNetworkAvailable() || !NetworkManager.getInstance().isWifi()) {
            findViewById<TextView>(R.id.wifi_name).text = ""
            if (getOpenWifiDialog()?.isShowing == null || getOpenWifiDialog()?.isShowing == false) {
                getOpenWifiDialog()?.show()
            } else {
                Logger2.logDebug("ApInputWifiInfoActivity", "the openWifiDialog is present ,no need to show again!!!")
            }
        } else {
            // Once Wi-Fi is available again, the open-Wi-Fi prompt is closed before the SSID is
            // read.
            getOpenWifiDialog()?.dismiss()
            var ssid: String? = null
            if (hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (presenter != null) {
                    // The SSID is read only while a presenter exists, and surrounding spaces are
                    // trimmed.
                    ssid = CurrentWifiUtils.getCurrentSsid()?.trim()
                }
                // The network shown before this refresh: a typed password is kept while it stays.
                val shownName = findViewById<TextView>(R.id.wifi_name).text.toString()
                if (!ssid.isNullOrBlank()) {
                    // The "<unknown ssid>" placeholder is compared in lower case, so it blanks the
                    // field in any letter case.
                    if ("<unknown ssid>" != ssid?.lowercase()) {
                        findViewById<TextView>(R.id.wifi_name).text = ssid
                    }else{
                        findViewById<TextView>(R.id.wifi_name).text = ""
                    }
                }else{
                    findViewById<TextView>(R.id.wifi_name).text = ""
                }

                val wifiName = ssid
                // The password changes only when a real SSID now shows a name different from the
                // one shown before. Example: two refreshes on "HomeNet" keep what the user typed,
                // while a move to "Office" loads the saved password for "Office" or clears the
                // field.
                if (!ssid.isNullOrBlank() && findViewById<TextView>(R.id.wifi_name).text.toString() != shownName) {
                    var wifiPassword: String? = null
                    if (presenter != null) {
                        // A saved password for this SSID, or null if there is none, replaces
                        // whatever the user typed when the network changes.
                        wifiPassword = WifiInfoUtils.getWifiPwd(wifiName)
                    }
                    findViewById<HikClearEditText>(R.id.edit_wifi_password).setText(wifiPassword)
                    Logger2.logDebug("ApInputWifiInfoActivity", "")
                }
            }
        }
    }

    fun onChangeWifiClicked(view: View) {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        if (apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(
                AppBtnEvent(190054,
                    DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.deviceModel).toString()
                ))
        }
    }

    /**
     * The checks run in this order: device hotspot, Wi-Fi available, readable SSID. Each failed
     * check shows a dialog and returns before anything is stored.
     */
    fun onEnsureClicked(view: View?) {
        logEvent(170043)
        if (apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(
                AppBtnEvent(190053,
                    DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.deviceModel).toString()
                ))
        }

        // 手机wifi是否设备sap wifi，是则弹窗提示
        val ssid = findViewById<TextView>(R.id.wifi_name).text.toString().trim()
        // The shown name is compared with the device's hotspot SSID, which is the getter's prefix
        // followed by the device serial. If they match, the phone is on the device's own hotspot
        // and setup can't continue.
        if (TextUtils.equals(
                ssid,
                ApConfigHolder.getter!!.getApSsidInfo().prefix + apConfigInfo?.deviceSerial
            )
        ) {
            if (connectWifiTipsDialog == null) {
                val builder = AlertDialog.Builder(this)
                connectWifiTipsDialog = builder.setMessage(R.string.hc_public_net_repair_connect_wifi_tips)
                    .setCancelable(false)
                    .setPositiveButton(R.string.hc_public_ok, DialogListeners::onPositiveClick).create()
            }
            connectWifiTipsDialog?.show()
            return
        }

        // Confirming while off Wi-Fi shows the same prompt that updateWifiInfo uses.
        if (!NetworkManager.getInstance().isNetworkAvailable() || !NetworkManager.getInstance().isWifi()) {
            val dialog = getOpenWifiDialog()
            dialog?.show()
            return
        }

        val wifiName = findViewById<TextView>(R.id.wifi_name).text.toString().trim()
        // A blank name or the placeholder means the SSID was not readable, so the user is sent
        // back to the Wi-Fi prompt.
        if (wifiName.lowercase() == "<unknown ssid>" || wifiName.isEmpty()) {
            val dialog = getOpenWifiDialog()
            dialog?.show()
            return
        }

        if (wifiName.isNullOrBlank()) {
            return
        }

        val wifiPassword = findViewById<HikClearEditText>(R.id.edit_wifi_password).text.toString().trim()
        // A password is saved for the SSID only when the name and password are both non-blank, so
        // an empty entry never replaces a saved password.
        if (!findViewById<TextView>(R.id.wifi_name).text.toString().trim().isBlank() && !findViewById<HikClearEditText>(R.id.edit_wifi_password).text.toString().trim().isBlank()) {
            if (presenter != null) {
                WifiInfoUtils.saveWifiPwd(wifiName, wifiPassword)
            }
        }

        // Unlike the per-SSID save, the preferences also store an empty password.
        if (!wifiName.isBlank()) {
            //存储用户输入的wifi信息
            AppPreferences.apConfigWifiName.set(wifiName)
            AppPreferences.apConfigWifiPassword.set(wifiPassword)
        }

        val context = application
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val bssid = wifiInfo.bssid
        // A null or blank BSSID is stored as an empty string.
        val bssidStr = if (bssid.isNullOrBlank()) "" else bssid

        apConfigInfo?.bssid = bssidStr
        // The updater receives the holder's current pending config, which carries the new BSSID
        // only if it is still the same object that onCreate read into apConfigInfo.
        val updater = ApConfigHolder.updater
        val config = ApConfigHolder.pendingConfig
        if (updater != null && config != null) {
            updater.update(config)
        }

        val apType = apConfigInfo?.apType
        // The three HIK private variants open NewApConnectDeviceWifiActivity, and NET_SDK_TRANS
        // goes through the router. Any other type, or a null apType, does nothing.
        when (apType) {
            AP_TYPE.HIK_PRIVATE, AP_TYPE.HIK_PRIVATE_ISAPI, AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE -> {
                val intent = Intent(this, NewApConnectDeviceWifiActivity::class.java)
                startActivity(intent)
            }
            AP_TYPE.NET_SDK_TRANS -> {
                ARouter.getInstance().build("/addModule/apconfig/ys").navigation()
            }
            else -> {}
        }
    }

    private lateinit var connectivityReceiver: BroadcastReceiver

    /**
     * The dialog is created on the first call, so this never returns null. Its positive button
     * opens the system Wi-Fi settings and its negative button only dismisses it.
     */
    fun getOpenWifiDialog(): AlertDialog? {
        if (openWifiDialog == null) {
            val builder = AlertDialog.Builder(this)
            openWifiDialog = builder.setMessage(R.string.hc_add_please_open_wifi)
                .setCancelable(false)
                .setPositiveButton(R.string.hc_add_go_to_set_wifi, DialogInterface.OnClickListener { dialog, which -> onGoToWifiSettingsClicked(dialog, which) })
                .setNegativeButton(R.string.hc_public_cancel, DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }).create()
        }
        return openWifiDialog
    }

    fun requestLocationPermission() {
        // Called from onCreate and again after each denial.
        checkAndRequestPermission(PermissionCallback2(this), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun onGoToWifiSettingsClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun onWiredConnectionClicked(view: View) {
        // The wired-connection path is handed to the routed config service. The button is visible
        // only when the config supports a wired connection.
        val service = ARouter.getInstance().build("/addModule/apconfig/service").navigation() as ApConfigService
        service.toWiredConnect(this)

        if (apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(
                AppBtnEvent(190055,
                    DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.deviceModel).toString()
                ))
        }
    }

    fun onPasswordToggled(buttonView: CompoundButton, isChecked: Boolean) {
        togglePasswordVisibility()
    }
}
