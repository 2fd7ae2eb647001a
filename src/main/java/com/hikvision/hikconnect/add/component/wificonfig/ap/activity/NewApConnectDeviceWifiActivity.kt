/*
 * Runs the screen that moves the phone onto a device's own access point and then hands the device
 * on to activation or network setup. onCreate takes the shared ApConfigInfo from ApConfigHolder,
 * and initPresenter picks a presenter by AP type. The user's taps and onResume start
 * startWifiConnect, which asks the presenter to connect. The presenter reports back through the
 * ApConnectView callbacks (onDeviceFound, onActivateResult, showVerifyCodeError, onError,
 * bindAppToWifi, connectBack), and these either move to another screen or call setStepState to
 * swap the visible layout. Passwords entered on the way are written into the config and saved
 * through ApConfigHolder.holder, so later steps see them.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.component.activate.ActivateContract.ActivateResult
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.component.wificonfig.ap.aroutes.ApConfigService
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.ys.UnionBaseActivity
import com.hikvision.ys.pub.ap.ACTIVATE_MODE
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.hikvision.ys.pub.utils.ApConfigDataCacheUtil.WifiInfo
import com.hikvision.ys.pub.widget.UnionBottomLineTextView
import com.ys.yslog.YsLog

import unnamed.AppPreferences
import unnamed.ApConfigHolder
import unnamed.ApConnectView
import unnamed.ApDefaultPresenter
import unnamed.ApIsapiPresenter
import unnamed.BaseApConnectPresenter
import unnamed.DialogListeners
import unnamed.HapSerialChecker
import unnamed.LegacyWifiConnector
import unnamed.Logger2
import unnamed.ApConnectPermissionCallback
import unnamed.R
import unnamed.VerifyCodeWrapper
import unnamed.WifiConnectCallback
import unnamed.WifiNetworkBinder
import unnamed.getStringExtraSafe

/**
 * Serves as the presenter's view and as the single click listener for the five controls registered
 * in initView; every click is routed through onClick by view id.
 */
class NewApConnectDeviceWifiActivity : UnionBaseActivity<ApConnectView, BaseApConnectPresenter>(), ApConnectView, View.OnClickListener {

    private val TAG = "NewApConnectDeviceWifiActivity"

    /**
     * Current layout step, 0 to 3, as applied by setStepState; 0 also means the user has not
     * started connecting, so onResume does nothing while it is 0.
     */
    private var stepState: Int = 0


    /**
     * Holds the animation running on connect_wifi_image, which is only set in step 1;
     * stopConnectAnimation stops it and clears it so the other steps never leave it running.
     */
    private var connectAnimation: AnimationDrawable? = null

    /**
     * Counts taps on the refresh button only. In step 2 it decides whether the "change Wi-Fi
     * yourself" link shows, and for the no-verify-code AP type it picks which branch
     * startWifiConnect takes.
     */
    private var retryCount = 0

    private var apConfigInfo: ApConfigInfo? = null
    /**
     * Text from the last confirmed input dialog; when it is still empty, startWifiConnect fills it
     * from the config's wifiSsid before passing it to connectWithDefaults.
     */
    private var lastInputPassword :String = ""

    /**
     * Built once, on the first failed activation. Retry dismisses it and calls notifySsid again
     * with the device name the presenter builds from the config, or an empty name when there is no
     * presenter; Cancel goes to DialogListeners.cancelActivate. It cannot be dismissed by back or
     * an outside tap.
     */
    private val activateRetryDialog by lazy {
        val retryListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // The !! relies on the config being non-null; onCreate finishes the activity when it
            // is null.
            val devName: String? = presenter?.getHikName(apConfigInfo!!)
            presenter?.notifySsid(devName ?: "")
        }
        AlertDialog.Builder(this)
            .setMessage(R.string.hc_add_activate_device_alert_tips)
            .setPositiveButton(R.string.hc_public_retry, retryListener)
            .setNegativeButton(R.string.hc_public_cancel, DialogListeners::cancelActivate)
            .setCancelable(false).create()
    }

    /**
     * Cached so onResume can ask whether it is showing; created on first use by
     * obtainSwitchWifiErrorDialog.
     */
    private var switchWifiErrorDialog: AlertDialog? = null

    /**
     * Created the first time showVerifyCodeError runs and reused after that.
     */
    private var verifyCodeErrorDialog: AlertDialog? = null

    /**
     * Two input dialogs created in initView: the first for a password and the second showing the
     * verify-code tip. Both run the same confirm logic and are released in onDestroy.
     */
    private var passwordInputHelper: VerifyCodeWrapper? = null
    private var verifyCodeInputHelper: VerifyCodeWrapper? = null

    override fun getLayoutId(): Int = R.layout.hc_add_activity_ap_connect_device_wifi

    /**
     * Both ISAPI AP types get ApIsapiPresenter and every other type gets ApDefaultPresenter, each
     * logging its own event only when the purpose is DEVICE_ADD. With no config the presenter
     * stays unset, so every presenter?.call elsewhere becomes a no-op.
     */
    override fun initPresenter() {
        if (apConfigInfo == null) {
            return
        }
        if (apConfigInfo?.apType != AP_TYPE.HIK_PRIVATE_ISAPI && apConfigInfo?.apType != AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) {
            if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                YsLog.log(AppBtnEvent(190058, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
            }
            presenter = ApDefaultPresenter(this, apConfigInfo!!)
            return
        }
        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(AppBtnEvent(190057, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
        }
        presenter = ApIsapiPresenter(this, apConfigInfo!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fixed before super.onCreate so the layout is never built in landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Read before super.onCreate, so the config is already in place for the base setup;
        // initPresenter and initView both return early when it is null.
        apConfigInfo = ApConfigHolder.info
        super.onCreate(savedInstanceState)

        // With no config there is nothing to connect to, so the screen closes at once.
        if (null == apConfigInfo) {
            this.finish()
            Logger2.logInfo(TAG, "AP Config Info CAN'T Be Null!!!")
            return
        }

        // Underlines the whole of the link text while keeping the string set in the layout.
        val span: SpannableString = SpannableString(findViewById<TextView>(R.id.change_wifi_by_yourself_tv).text)
        span.setSpan(UnderlineSpan(), 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.change_wifi_by_yourself_tv).text = span

        // Asked for as soon as the screen opens; a denial asks again through
        // onRequestPermissionsDenied.
        requestLocationPermission()
    }

    /**
     * Calls bindProcessToNetwork(null) to undo bindAppToWifi, so the app's traffic returns to the
     * system default network after leaving the device's Wi-Fi. Below API 23 nothing was bound, so
     * there is nothing to undo, although the log line still runs. Errors are only printed.
     */
    override fun onDestroy() {
        val context: Context = applicationContext
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.bindProcessToNetwork(null)
            }
            Logger2.logDebug("WiFiUtils", "binding app net traffic to null (recovery normal)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        // The input helpers are released after super.onDestroy; neither is used again once the
        // activity is gone.
        passwordInputHelper?.release()
        verifyCodeInputHelper?.release()
    }

    /**
     * 这里只处理未显示对话框的部分
     */
    override fun onResume() {
        super.onResume()
        Logger2.logInfo(TAG, "onResume()")
        // Getting the dialog here creates it if it does not exist yet, so this check alone never
        // finds it showing until some other code shows it.
        val errorDialog = obtainSwitchWifiErrorDialog()
        if (errorDialog != null && errorDialog.isShowing) {
            return
        }
        if (passwordInputHelper?.isShowing() == true) {
            return
        }
        if (verifyCodeInputHelper?.isShowing() == true) {
            return
        }
        // Step 0 means the link button has not been pressed yet, so returning from the settings
        // screen must not start a connection on its own.
        if (stepState == 0) {
            return
        }

        // Builds the access point name from the serial, for example serial "ABC" gives "HAP_ABC".
        // If the phone is on that network now, such as after the user joined it in system
        // settings, the connection flow starts again.
        val apName:String = "HAP_" + apConfigInfo?.deviceSerial
        if (HapSerialChecker.isConnectedTo(apName)) {
            startWifiConnect()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        Logger2.logDebug(TAG, "onStop()")
        // Passes the stop on to the presenter each time the screen leaves the foreground, not only
        // when it is destroyed.
        presenter?.onStop()
    }

    /**
     * False whenever there is no config or no presenter; only the presenter's portalMode flag
     * makes it true.
     */
    fun isDirectConnectMode() = apConfigInfo != null && presenter?.portalMode == true

    /**
     * Current Step Change:
     * #######Step 0
     * #1. changing_wifi_failed_layout(切换WiFi失败布局) Gone
     * #2. changing_wifi_layout VISIBLE
     * #3. link_network_btn(连接网络按钮) VISIBLE
     * #######Step 1
     * #1. changing_wifi_failed_layout Gone
     * #2. changing_wifi_layout VISIBLE
     * #3. link_network_btn GONE
     * #######Step 2
     * #1. changing_wifi_failed_layout VISIBLE
     * #2. changing_wifi_layout Gone
     * #######Step 3
     * #1. changing_wifi_by_self_layout VISIBLE
     */
    fun setStepState(step: Int) {
        // Every branch sets all three layouts, so the order of calls never leaves two of them
        // visible at once; an unknown step updates only the field.
        stepState = step
        when (stepState) {
            0 -> {
                findViewById<RelativeLayout>(R.id.changing_wifi_layout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.changing_wifi_failed_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.changing_wifi_by_self_layout).visibility = View.GONE
                findViewById<Button>(R.id.link_network_btn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.change_wifi_tip).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.connect_wifi_image).setImageResource(R.drawable.hc_add_connect1)
                stopConnectAnimation()
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.changing_wifi_layout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.changing_wifi_failed_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.changing_wifi_by_self_layout).visibility = View.GONE
                findViewById<Button>(R.id.link_network_btn).visibility = View.GONE
                findViewById<TextView>(R.id.change_wifi_tip).visibility = View.VISIBLE

                val image = R.drawable.hc_add_device_config_wifi_wait
                // Stops the previous animation before replacing the image, so an old animation
                // does not keep running behind the new one.
                connectAnimation?.stop()
                findViewById<ImageView>(R.id.connect_wifi_image).setImageResource(image)
                // The cast requires this drawable resource to be an animation list; any other
                // drawable type throws ClassCastException here.
                connectAnimation =
                    findViewById<ImageView>(R.id.connect_wifi_image).drawable as AnimationDrawable
                connectAnimation?.start()
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.changing_wifi_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.changing_wifi_failed_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.changing_wifi_by_self_layout).visibility = View.GONE

                // The "change Wi-Fi yourself" link stays hidden after the first failure. Example:
                // retryCount 0 hides it, and after one tap on refresh retryCount 1 shows it,
                // except for the no-verify-code AP type, which never shows it.
                if (retryCount < 1) {
                    findViewById<TextView>(R.id.change_wifi_by_yourself_tv).visibility = View.GONE
                } else {
                    if(apConfigInfo?.apType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE){
                        findViewById<TextView>(R.id.change_wifi_by_yourself_tv).visibility = View.GONE
                    }else {
                        findViewById<TextView>(R.id.change_wifi_by_yourself_tv).visibility = View.VISIBLE
                    }
                }

                stopConnectAnimation()
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.changing_wifi_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.changing_wifi_failed_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.changing_wifi_by_self_layout).visibility = View.VISIBLE

                // In direct mode the name shown is built from the config's wifiSsid with a
                // different tip string; otherwise it is built from deviceSerial, as initView does.
                // Both add the "HAP_" prefix.
                if (isDirectConnectMode()) {
                    val tips = getString(R.string.add_device_wifi_step_2_tips_for_tap)
                    val deviceSerial = apConfigInfo?.wifiSsid ?: ""
                    val apName = "HAP_" + deviceSerial
                    val tipsStr = String.format(tips, apName)
                    findViewById<TextView>(R.id.step_second_tips_view).text = tipsStr

                    stopConnectAnimation()
                } else {
                    val tips = getString(R.string.add_device_wifi_step_2_tips_new)
                    val deviceSerial = apConfigInfo?.deviceSerial ?: ""
                    val apName = "HAP_" + deviceSerial
                    val tipsStr = String.format(tips, apName)
                    findViewById<TextView>(R.id.step_second_tips_view).text = tipsStr
                    stopConnectAnimation()
                }
            }
        }
    }

    /**
     * Calling this with no animation running does nothing, so each step may call it without first
     * checking.
     */
    fun stopConnectAnimation() {
        connectAnimation?.apply {
            stop()
            connectAnimation = null
        }
    }

    /**
     * Skipped when there is no config; onCreate then finishes the activity.
     */
    override fun initView() {
        if(null == apConfigInfo) return

        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        // The title bar's back button uses the normal back handling.
        titleBar.addLeftButton(titleBar.backIcon, 0, View.OnClickListener { onBackPressed() })
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_add_device_wifi)

        // Starts step 3's text in its non-direct form, built from deviceSerial, before any step
        // has been chosen.
        val tipsStr = getString(R.string.add_device_wifi_step_2_tips_new)
        val deviceSerial = apConfigInfo?.deviceSerial ?: ""
        val apName = "HAP_" + deviceSerial
        val tips = String.format(tipsStr, apName)
        findViewById<TextView>(R.id.step_second_tips_view).text = tips

        findViewById<Button>(R.id.enter_setting_btn).setOnClickListener(this)
        findViewById<UnionBottomLineTextView>(R.id.add_cant_connect).setOnClickListener(this)
        findViewById<Button>(R.id.link_network_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.refresh_wifi_change_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.change_wifi_by_yourself_tv).setOnClickListener(this)
        // Cancel asks whether to quit. Confirm with non-empty text records it, writes it into the
        // config, saves it, and asks the presenter to connect with it. Empty or null text only
        // calls stop on the helper.
        passwordInputHelper = VerifyCodeWrapper(
            this,
            object : VerifyCodeWrapper.Callback {
                override fun onCancel() {
                    showAskQuitDialog(this@NewApConnectDeviceWifiActivity)
                }

                override fun onConfirm(text: String?) {
                    trackEvent(170047)
                    if (!TextUtils.isEmpty(text) && text != null) {
                        lastInputPassword = text
                        apConfigInfo?.updatePassword(text)
                        // Saves ApConfigHolder.info rather than the local field, and only when
                        // both the holder and the info are present.
                        if(ApConfigHolder.holder != null && ApConfigHolder.info != null) {
                            ApConfigHolder.holder!!.save(ApConfigHolder.info!!)
                        }

                        presenter?.connectWithDefaults(text, this@NewApConnectDeviceWifiActivity)
                    } else {
                        passwordInputHelper?.stop()
                    }
                }
            })

        // Works like the password helper above, but shows the verify-code tip and uses !! on the
        // config instead of a safe call.
        verifyCodeInputHelper = VerifyCodeWrapper(
            this,
            object : VerifyCodeWrapper.Callback {
                override fun onCancel() {
                    showAskQuitDialog(this@NewApConnectDeviceWifiActivity)
                }

                override fun onConfirm(text: String?) {
                    trackEvent(170047)
                    if (!TextUtils.isEmpty(text) && text != null) {
                        lastInputPassword = text
                        apConfigInfo!!.updatePassword(text)
                        if(ApConfigHolder.holder != null && ApConfigHolder.info != null) {
                            ApConfigHolder.holder!!.save(ApConfigHolder.info!!)
                        }

                        presenter?.connectWithDefaults(text, this@NewApConnectDeviceWifiActivity)
                    } else {
                        verifyCodeInputHelper?.stop()
                    }
                }

            }, R.string.hc_add_wifi_input_verify_code_tip)
    }


    /**
     * Reads the home network's SSID and password from preferences, using empty strings when they
     * are unset. From API 29 it only unregisters the stored network callback, if there is one.
     * Below 29 it rejoins that network through LegacyWifiConnector, which is the only use of the
     * SSID and password. It then routes to add-by-code in direct mode, or to continueConfig
     * otherwise, and finishes in both cases.
     */
    override fun connectBack() {
        val wifiInfo = WifiInfo(AppPreferences.WIFI_SSID.get() ?: "", AppPreferences.WIFI_PASSWORD.get() ?: "")
        val targetSsid = wifiInfo.ssid
        val password = wifiInfo.password
        Logger2.logDebug("WifiConnectManager", "connectBack sdk version: " + Build.VERSION.SDK_INT)
        if (Build.VERSION.SDK_INT >= 29) {
            val callback = WifiNetworkBinder.networkCallback
            if (callback != null) {
                WifiNetworkBinder.connectivityManager.unregisterNetworkCallback(callback)
            }
        } else {
            LegacyWifiConnector(this).connect(targetSsid, password, WifiConnectCallback())
        }
        if (isDirectConnectMode()) {
            val info = apConfigInfo
            if (info != null) {
                // The serial, true and 90 are passed to openAddDeviceByCode unchanged; if that
                // service cannot be resolved, the activity still finishes.
                ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                    ?.openAddDeviceByCode(this, info.deviceSerial, true, 90)
            }
            finish()
        } else {
            (ARouter.getInstance().build("/addModule/apconfig/service").navigation() as ApConfigService)
                .continueConfig(this, apConfigInfo!!)
            finish()
        }
    }

    /**
     * Does nothing while the activity is finishing, so no dialog is shown on a closing window.
     */
    override fun showVerifyCodeError() {
        if (isFinishing) {
            return
        }
        if (null == verifyCodeErrorDialog) {
            // OK clears the password stored in the config and saves that, so the wrong code is not
            // reused, then calls stop on the verify-code helper.
            val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                apConfigInfo!!.updatePassword("")
                if(ApConfigHolder.holder != null && ApConfigHolder.info != null) {
                    ApConfigHolder.holder!!.save(ApConfigHolder.info!!)
                }
                verifyCodeInputHelper?.stop()
            }
            verifyCodeErrorDialog = AlertDialog.Builder(this)
                .setMessage(R.string.hc_add_probe_verycode_error)
                .setCancelable(false)
                .setPositiveButton(R.string.hc_public_ok, positiveListener).create()
        }
        verifyCodeErrorDialog?.show()
    }

    /**
     * From API 23, binds the process to every network whose type is Wi-Fi in turn. Each bind
     * replaces the one before, so the last Wi-Fi network listed wins, and bound records whether
     * any was found. Below 23 it only logs, and exceptions are only printed.
     */
    override fun bindAppToWifi() {
        val context: Context = applicationContext
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var bound = false
                for (network in manager.allNetworks) {
                    val networkInfo = manager.getNetworkInfo(network)
                    if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        manager.bindProcessToNetwork(network)
                        bound = true
                    }
                }
                Logger2.logDebug("WiFiUtils", "the result of binding app net traffic to wifi is: " + bound)
            } else {
                Logger2.logDebug("WiFiUtils", "do not need  binding app net traffic to wifi")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always shows the failure layout first. Only this one errorCode gets its own toast; a null or
     * any other value gets the generic failure toast, and code is not read.
     */
    override fun onError(code: Int, errorCode: Int?) {
        setStepState(2)
        if (errorCode != null && errorCode == 1073774603) {
            Utils.showToast(this, R.string.hc_add_arm_status)
        } else {
            Utils.showToast(this, R.string.hc_public_operational_fail)
        }
    }

    /**
     * Ignored while finishing. Success moves straight to configDevice, and failure shows the
     * shared retry dialog.
     */
    override fun onActivateResult(result: ActivateResult, deviceFullSN: String, password: String) {
        if (isFinishing) {
            return
        }
        if (result.isSuccess) {
            presenter?.configDevice(this)
        } else {
            activateRetryDialog.show()
        }
    }

    override fun onBackPressedCallback() {
        // Back from the presenter's side is treated as a failed switch, showing the retry layout.
        setStepState(2)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.enter_setting_btn -> {
                trackEvent(170044)
                // Resets the presenter to idle (0) before opening Wi-Fi settings, so a later
                // startWifiConnect is not blocked by a busy state.
                presenter?.state = 0
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            R.id.refresh_wifi_change_btn -> {
                // Counted before connecting, so startWifiConnect and the next step 2 already see
                // the new count.
                retryCount++
                startWifiConnect()
            }
            R.id.link_network_btn -> {
                startWifiConnect()
            }
            R.id.add_cant_connect -> {
                // Asks for confirmation before handing off to the reset-device flow; Cancel goes
                // to DialogListeners.cancelReset, and the dialog cannot be dismissed by back.
                val dialogListener = DialogInterface.OnClickListener { dialog, _ ->
                    trackEvent(170046)
                    dialog.dismiss()
                    (ARouter.getInstance().build("/addModule/apconfig/service").navigation() as ApConfigService)
                        .resetDevice(this@NewApConnectDeviceWifiActivity)
                }
                val dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.hc_add_can_not_connect_reset_device)
                    .setPositiveButton(R.string.hc_add_reset_device, dialogListener).setNegativeButton(R.string.hc_public_cancel, DialogListeners::cancelReset)
                    .setCancelable(false)
                    .create()
                dialog.show()
            }
            R.id.change_wifi_by_yourself_tv -> {
                setStepState(3)
            }
        }
    }

    override fun onRequestPermissionsDenied(perms: List<String>) {
        // Keeps asking for location permission each time it is denied.
        requestLocationPermission()
    }

    override fun onRequestPermissionsGranted(perms: List<String>) {
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onRetryRequested() {
        // A retry request only returns to the failure layout; the user starts the next attempt.
        setStepState(2)
    }

    /**
     * The device info is logged before the finishing check. It is then tagged with this config's
     * AP type so the next screen knows the configuration type.
     */
    override fun onDeviceFound(apDeviceInfo: ApDeviceInfo, isPortal: Boolean) {
        val infoStr = JsonUtils.toJson(apDeviceInfo)
        Logger2.logDebug(TAG, infoStr)
        if (isFinishing) {
            return
        }
        apDeviceInfo.apConfigType = apConfigInfo!!.apType
        val currentPresenter = presenter
        // When the presenter is not in portal mode, the status picks the route: 1 opens
        // activation, 3 configures, and 2 either activates in the background or opens activation.
        // Any other status does nothing. The DEVICE_ADD log id differs with isPortal in every
        // branch.
        if (currentPresenter == null || !currentPresenter.portalMode) {
            when (apDeviceInfo.status) {
                1 -> {
                    if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        if (isPortal) {
                            YsLog.log(AppBtnEvent(190074, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        } else {
                            YsLog.log(AppBtnEvent(190067, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        }
                    }

                    val request = ARouter.getInstance()
                        .build("/addComponentModule/device/active")
                    request.withSerializable("key_sadp_device_info", apDeviceInfo)
                    // Request code 2; the activation screen's answer comes back through the
                    // requestCode 2 branch of onActivityResult.
                    request.navigation(this, 2)
                    return
                }
                3 -> {
                    if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        if (isPortal) {
                            YsLog.log(AppBtnEvent(190075, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        } else {
                            YsLog.log(AppBtnEvent(190068, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        }
                    }
                    presenter?.configDevice(this)
                }
                2 -> {
                    if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        if (isPortal) {
                            YsLog.log(AppBtnEvent(190073, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        } else {
                            YsLog.log(AppBtnEvent(190066, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        }
                    }

                    // In background mode, turns on both platform flags on the device info and asks
                    // the presenter to notify the SSID with the device name, staying on this
                    // screen instead of opening activation.
                    if (apConfigInfo?.activateMode == ACTIVATE_MODE.IN_BACKGROUND_MODE) {
                        apDeviceInfo.isOpenHCPlatform = 1
                        apDeviceInfo.enableHCPlatform = 1
                        val devName: String = presenter?.getHikName(apConfigInfo!!) ?: ""
                        presenter?.notifySsid(devName)
                    } else {
                        val request = ARouter.getInstance()
                            .build("/addComponentModule/device/active")
                        request.withSerializable("key_sadp_device_info", apDeviceInfo)
                        request.navigation(this, 2)
                        return
                    }
                }
            }
        } else {
            // In portal mode, every found device goes to configDevice whatever its status.
            currentPresenter.configDevice(this)
            if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                if (isPortal) {
                    YsLog.log(AppBtnEvent(190072, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                } else {
                    YsLog.log(AppBtnEvent(190065, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Answer from ApInputAdminPwdActivity. OK with a non-empty admin password stores and
            // saves it, then passes it to configWifi. OK with an empty password changes nothing,
            // and any other result shows the failure layout.
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var adminPassword: String = data?.getStringExtra("EXTRA_ADMIN_PWD") ?: ""
                    if (adminPassword.isNotEmpty()) {
                        apConfigInfo?.adminPassword = adminPassword

                        if(ApConfigHolder.holder != null && ApConfigHolder.info != null) {
                            ApConfigHolder.holder!!.save(ApConfigHolder.info!!)
                        }

                        presenter?.configWifi("",this@NewApConnectDeviceWifiActivity,adminPassword)
                    }
                }else{
                    setStepState(2)
                }
            }

            2 -> {
                // Result 4 switches to the manual step without touching any stored password.
                if (resultCode == 4) {
                    setStepState(3)
                    return
                }

                // Only non-blank values replace what the config holds, but the config is saved
                // whatever the result code.
                val password = data?.getStringExtraSafe("password") ?: ""
                val adminPassword = data?.getStringExtraSafe("adminPassword") ?: ""
                if (password.isNotBlank()) {
                    apConfigInfo?.updatePassword(password)
                }
                if (adminPassword.isNotBlank()) {
                    apConfigInfo?.adminPassword = adminPassword
                }

                if(ApConfigHolder.holder != null && ApConfigHolder.info != null) {
                    ApConfigHolder.holder!!.save(ApConfigHolder.info!!)
                }

                // 1 ends the whole add flow and closes this screen, 2 continues to configDevice,
                // and 3 only closes this screen. Other codes, including the standard OK and cancel
                // results, stop after the save above.
                when (resultCode) {
                    1 -> {
                        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            YsLog.log(AppBtnEvent(190079, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        }
                        (ARouter.getInstance().build("/addModule/apconfig/service").navigation() as ApConfigService).finishAddFlow(this)
                        finish()
                    }
                    2 -> {
                        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            YsLog.log(AppBtnEvent(190077, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        }
                        presenter?.configDevice(this)
                    }
                    3 -> {
                        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            YsLog.log(AppBtnEvent(190078, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
                        }
                        finish()
                    }
                }
            }
        }
    }

    fun startWifiConnect() {
        if(apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(AppBtnEvent(190059, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
        }
        // The connecting layout is shown before the idle check, so a busy or missing presenter
        // leaves step 1 showing with no new attempt.
        setStepState(1)
        //是否是空闲状态
        val stateIsIdle = presenter?.let { synchronized(it) { it.state == 0 } } ?: false
        if (!stateIsIdle) {
            return
        }
        // For the no-verify-code type, DEVICE_ADD goes straight to configWifi on the first try and
        // asks for the admin password on retries; other purposes do the reverse. Example:
        // DEVICE_ADD with retryCount 0 calls configWifi, and with retryCount 1 opens
        // ApInputAdminPwdActivity for request 1001.
        if(apConfigInfo?.apType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) {
            if(apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                if(retryCount == 0) {
                    // Without coarse location permission, no call is made and the screen stays in
                    // step 1.
                    if (hasPermissions(this@NewApConnectDeviceWifiActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        presenter?.configWifi("",this,apConfigInfo?.deviceSerial)
                    }
                }else{
                    val i = Intent(this@NewApConnectDeviceWifiActivity, ApInputAdminPwdActivity::class.java)
                    startActivityForResult(i, 1001)
                }
            }else {
                if(retryCount == 0) {
                    val i = Intent(this@NewApConnectDeviceWifiActivity, ApInputAdminPwdActivity::class.java)
                    startActivityForResult(i, 1001)
                }else{
                    if (hasPermissions(this@NewApConnectDeviceWifiActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        presenter?.configWifi("",this,apConfigInfo?.deviceSerial)
                    }
                }
            }
        }else

        if (apConfigInfo?.wifiSsid.isNullOrEmpty()) {

            // Reached for every other AP type when the config has no wifiSsid; only calls stop on
            // the password helper.
            if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                YsLog.log(AppBtnEvent(190061, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
            }
            passwordInputHelper?.stop()
        } else {
            if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                YsLog.log(AppBtnEvent(190060, DeviceAddEventExtraInfo(apConfigInfo?.deviceSerial, apConfigInfo?.verifyCode).toString()))
            }
            // The first attempt passes the config's wifiSsid value to connectWithDefaults; after a
            // confirmed input, that input is used instead.
            if (lastInputPassword.isEmpty()) {
                lastInputPassword = apConfigInfo?.wifiSsid ?: ""
            }

            if (hasPermissions(this@NewApConnectDeviceWifiActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                presenter?.connectWithDefaults(lastInputPassword,this)
            }
        }
    }

    /**
     * Asks only for fine location, through the base class's checkAndRequestPermission.
     */
    fun requestLocationPermission() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        checkAndRequestPermission(
            ApConnectPermissionCallback(this),
            *permissions
        )
    }

    /**
     * Created on the first call and returned from the cache after that. "Cancel" only dismisses,
     * while the manual option resets the presenter to idle and opens system Wi-Fi settings.
     */
    fun obtainSwitchWifiErrorDialog(): AlertDialog? {
        if (switchWifiErrorDialog == null) {
            val listener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            val wifiSettingsListener = DialogInterface.OnClickListener { dialog, _ ->
                trackEvent(170045)
                dialog.dismiss()
                presenter?.state = 0
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            switchWifiErrorDialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.hc_add_ap_switch_wifi_error))
                .setPositiveButton(R.string.hc_public_cancel, listener)
                .setNegativeButton(R.string.hc_add_ap_set_manual, wifiSettingsListener)
                .setCancelable(false).create()
        }
        return switchWifiErrorDialog
    }

    /**
     * Both input dialogs use this on cancel. Continue dismisses and calls stop on
     * passwordInputHelper, while giving up leaves the add flow through ApConfigService and
     * finishes the given activity.
     */
    fun showAskQuitDialog(activity: NewApConnectDeviceWifiActivity) {
        val continueListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            activity.passwordInputHelper?.stop()
        }
        val giveUpListener = DialogInterface.OnClickListener { _, _ ->

            (ARouter.getInstance().build("/addModule/apconfig/service").navigation() as ApConfigService).exitAddFlow(activity)
            activity.finish()
        }
        val dialog = AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.hc_add_ap_ask_quit_input_verify_and_add))
            .setPositiveButton(R.string.hc_add_ap_continue_add, continueListener)
            .setNegativeButton(R.string.hc_add_ap_give_up, giveUpListener)
            .setCancelable(false).create()
        dialog.show()
    }

}
