/*
 * Builds a debug screen that shows the current session tokens, server address and client type, and
 * lets a tester change those values, toggle stored debug flags and open other test screens.
 * onCreate first fills every view through refreshDisplay and only then attaches the click and
 * switch listeners, so the initial switch states never fire the handlers. Each button handler
 * either starts another activity, resolves a service through ARouter, or edits UserManager or
 * AppPreferences. Handlers that change session data call refreshDisplay again so the text views
 * show the new state.
 */
package com.hikvision.hikconnect.test

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.cloud.DeviceCloudPlanActivity
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.log.route.api.LogCommonAPI
import com.hikvision.hikconnect.playback.test.HikTestPlaybackActivity
import com.hikvision.hikconnect.reactnative.activity.ReactNativeBundleActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.test.activate.HikTestActivateActivity
import com.hikvision.hikconnect.test.platform.HikTestSelectApiActivity
import com.hikvision.hikconnect.test.platform.HikTestSelectClientTypeActivity
import com.hikvision.hikconnect.test.push.HikNewPushActivity
import com.hikvision.hikconnect.test.saas.SaaSTestActivity
import com.hikvision.hikconnect.test.stream.SaveRawStreamActivity
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import unnamed.AppPreferences
import unnamed.AreaPictureCache
import unnamed.ClientInfo
import unnamed.CommonHelpers
import unnamed.IoScheduler
import unnamed.MainSchedulers
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.RemoteRequest
import unnamed.RnPageSwitcher
import unnamed.UserManager
import unnamed.ViewIds4

/**
 * Every handler takes the clicked View or the toggled CompoundButton only so that it can be called
 * from a listener lambda. Most handlers ignore that argument.
 */
class HikTestActivity : BaseActivity() {

    /**
     * Reads every shown value again from UserManager, ServerAddressManager, ClientInfo and
     * AppPreferences, so it can be called at any time. When it runs after the listeners are
     * attached, setting isChecked fires a switch listener only if the stored value differs from
     * what the switch already shows.
     */
    private fun refreshDisplay() {
        findViewById<TextView>(ViewIds4.session_tv).text = UserManager.sessionId
        findViewById<TextView>(ViewIds4.rfsession_tv).text = UserManager.rfSessionId
        findViewById<TextView>(ViewIds4.server_address_tv).text = ServerAddressManager.getServerAddress()
        // A stored value of 2 means the React Native page is active
        findViewById<Switch>(ViewIds4.switch_rn_page).isChecked =
                (AppPreferences.excelExportRetryCount.get() ?: 1) == 2
        // Each boolean switch falls back to unchecked when its preference has never been set.
        findViewById<Switch>(ViewIds4.switch_fish_eye_debug).isChecked =
                AppPreferences.fishEyeDebugEnable.get() ?: false
        findViewById<Switch>(ViewIds4.switch_simulation_dangerous_device).isChecked =
                AppPreferences.switchSimulationDangerousDevice.get() ?: false
        findViewById<Switch>(ViewIds4.switch_set_batch_upgrade_threshhold).isChecked =
                AppPreferences.switchSetBatchUpgradeThreshhold.get() ?: false
        // Button label is the fixed prefix, then a name for the client type, then a closing
        // bracket. For example, client type "55" gives the prefix plus "Hik-Connect]".
        with(findViewById<android.widget.Button>(ViewIds4.client_type)) {
            val builder = CommonHelpers.newBuilderFrom("切换客户号 [当前App：")
            val clientTypeStr: String? = ClientInfo.clientTypeInfo.value
            // Known client type codes map to fixed names. Any other code is shown raw, and a null
            // value gives "Client Type = " with nothing after it.
            val info: String = when (clientTypeStr) {
                "349" -> "HiLook"
                "55" -> "Hik-Connect"
                "3158" -> "INV"
                "57" -> "Guarding Vision"
                "3148" -> "Prama Online"
                else -> "Client Type = ${clientTypeStr ?: ""}"
            }
            text = builder.append(info)
                    .append(']')
                    .toString()
        }
    }

    /**
     * Portrait orientation is requested before super.onCreate and before the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hik_test_activity)
        // Runs before any listener is attached, so filling the switches here does not write
        // preferences or switch pages.
        refreshDisplay()
        findViewById<Button>(ViewIds4.flutter_test).setOnClickListener {
            openFlutterShare(
                it
            )
        }
        findViewById<Button>(ViewIds4.clear_area_id_btn).setOnClickListener {
            clearAreaId(
                it
            )
        }
        findViewById<Button>(ViewIds4.clear_session).setOnClickListener {
            clearSession(it)
        }
        findViewById<Button>(ViewIds4.clear_rfsession).setOnClickListener {
            clearRfSession(it)
        }
        findViewById<Button>(ViewIds4.invalid_session).setOnClickListener {
            invalidateSession(it)
        }
        findViewById<Button>(ViewIds4.invalid_rfsession).setOnClickListener {
            invalidateRfSession(it)
        }
        findViewById<Button>(ViewIds4.many_request_btn).setOnClickListener {
            sendManyRequests(it)
        }
        findViewById<Button>(ViewIds4.react_native_bundle_info).setOnClickListener {
            openReactNativeBundleInfo(it)
        }
        findViewById<Button>(ViewIds4.client_type).setOnClickListener {
            openClientTypeSelect(it)
        }
        findViewById<Button>(ViewIds4.play_type_setting).setOnClickListener {
            openPlayTypeSetting(it)
        }
        findViewById<Button>(ViewIds4.change_api_btn).setOnClickListener {
            openApiSelect(it)
        }
        findViewById<Button>(ViewIds4.activate_state).setOnClickListener {
            openActivateState(it)
        }
        findViewById<Button>(ViewIds4.playback_debug).setOnClickListener {
            openPlaybackDebug(it)
        }
        findViewById<Button>(ViewIds4.entrance_finger_reset).setOnClickListener {
            resetFingerprintEntrance(
                it
            )
        }
        findViewById<Button>(ViewIds4.app_market_evaluate_reset).setOnClickListener {
            resetAppMarketEvaluate(
                it
            )
        }
        findViewById<Button>(ViewIds4.pass_through_is_api_test).setOnClickListener {
            openIsapiTest(it)
        }
        findViewById<Button>(ViewIds4.saas_api_test).setOnClickListener {
            openSaasApiTest(it)
        }
        findViewById<Button>(ViewIds4.stream_save).setOnClickListener {
            openSaveRawStream(
                it
            )
        }
        findViewById<Button>(ViewIds4.push_type_test).setOnClickListener {
            openPushTest(it)
        }
        findViewById<Switch>(ViewIds4.switch_rn_page)
            .setOnCheckedChangeListener { button, checked ->
                onRnPageSwitched(
                    button,
                    checked
                )
            }
        findViewById<Switch>(ViewIds4.switch_fish_eye_debug)
            .setOnCheckedChangeListener { button, checked ->
                setFishEyeDebug(
                    button,
                    checked
                )
            }
        findViewById<Button>(ViewIds4.clear_ax_pro_cap).setOnClickListener {
            clearAxProCapability(
                it
            )
        }
        // The dump switch gets its stored state before its listener is attached, so opening the
        // screen does not write the preference back or touch the logging service.
        findViewById<Switch>(ViewIds4.sw_enable_local_dump).isChecked =
            AppPreferences.dumpLogcatEnable.get() ?: false
        findViewById<Switch>(ViewIds4.sw_enable_local_dump)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                setLocalDumpEnabled(
                    buttonView,
                    isChecked
                )
            }
        findViewById<Switch>(ViewIds4.switch_simulation_dangerous_device)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                setSimulationDangerousDevice(
                    buttonView,
                    isChecked
                )
            }
        findViewById<Switch>(ViewIds4.switch_set_batch_upgrade_threshhold)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                setBatchUpgradeThreshold(
                    buttonView,
                    isChecked
                )
            }
        findViewById<Button>(ViewIds4.bt_clear_dangerous_device_24_hour_cache)
            .setOnClickListener { clearDangerousDeviceCache(it) }
    }

    /**
     * Takes Unit so that it matches the element type of the Observable built in
     * clearAxProCapability and can be passed as a method reference.
     */
    private fun showDeleteSuccess(ignored: Unit) {
        showToast(R.string.delete_success)
    }

    /**
     * Stores the flag first so it persists, then applies it to the running log service. If ARouter
     * cannot resolve LogCommonAPI, the safe call skips the live update and only the preference
     * changes.
     */
    private fun setLocalDumpEnabled(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.dumpLogcatEnable.set(isChecked)
        val dump = ARouter.getInstance().navigation(LogCommonAPI::class.java)
        dump?.isEnabled = isChecked
    }

    private fun setFishEyeDebug(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.fishEyeDebugEnable.set(isChecked)
    }

    private fun setSimulationDangerousDevice(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.switchSimulationDangerousDevice.set(isChecked)
    }

    private fun setBatchUpgradeThreshold(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.switchSetBatchUpgradeThreshhold.set(isChecked)
    }

    /**
     * Needs DeviceManager to hold at least one device, and the first one must be a DeviceInfoExt.
     * An empty list throws on the index, and another type throws on the cast. The first device's
     * serial and false go to RnPageSwitcher.
     */
    private fun onRnPageSwitched(buttonView: CompoundButton, isChecked: Boolean) {
        val deviceSerial = (DeviceManager.getDevice()[0] as DeviceInfoExt).deviceSerial
        RnPageSwitcher.switchPage(this, deviceSerial, false)
    }

    /**
     * The range 0..5 includes both ends, so one click sends six RemoteRequest objects. Each is
     * built with the same arguments, and asyncRemote is called on it with null.
     */
    fun sendManyRequests(view: View) {
        for (i in 0..5) {
            RemoteRequest(15, -1, "2019-1-18 11:37:58").asyncRemote(null)
        }
    }

    fun clearAreaId(view: View) {

    }

    private fun resetAppMarketEvaluate(view: View) {

    }

    /**
     * Removes the session from every place it is held: the cleared state, the userInfo field, the
     * cache and the stored preference. The userInfo with the nulled field is then saved again, and
     * the labels are redrawn so session_tv shows the result.
     */
    fun clearSession(view: View) {
        UserManager.clearState()
        UserManager.userInfo?.sessionid = null
        UserManager.sessionCache = null
        // The network SDK has to be initialised before the stored session is reset
        YSNetSDK.getInstance()!!
        AppPreferences.sessionId.set(null)
        UserManager.saveUserInfo(UserManager.userInfo)
        refreshDisplay()
    }

    /**
     * subscribeOn moves clearAxProCache onto the IO scheduler wherever it sits in the chain.
     * observeOn delivers the Unit result to showDeleteSuccess on the main thread, so the toast is
     * shown there.
     */
    fun clearAxProCapability(view: View) {
        Observable
                .fromCallable { clearAxProCache() }
                .observeOn(MainSchedulers.mainThread())
                .subscribeOn(IoScheduler.io)
                .subscribe(::showDeleteSuccess)
    }

    /**
     * Empties the areaPicture table in the database returned by AreaPictureCache for this context.
     * This runs on the IO thread when called from clearAxProCapability.
     */
    private fun clearAxProCache() {
        AreaPictureCache
                .getDatabase(this)
                .areaPictureDao()
                .clearAll()
    }

    /**
     * Clears only the refresh session. Unlike clearSession, it does not touch sessionCache or the
     * stored sessionId preference.
     */
    fun clearRfSession(view: View) {
        UserManager.clearState()
        UserManager.userInfo?.rfSessionId = null
        UserManager.saveUserInfo(UserManager.userInfo)
        refreshDisplay()
    }

    fun openApiSelect(view: View) {
        val intent = Intent(this, HikTestSelectApiActivity::class.java)
        startActivity(intent)
    }

    fun openClientTypeSelect(view: View) {
        val intent = Intent(this, HikTestSelectClientTypeActivity::class.java)
        startActivity(intent)
    }

    /**
     * Starts two activities one after the other: the bundle info screen, then the cloud plan
     * screen for the first device. The second screen is passed the first device's serial as an
     * extra, so this has the same need for a first device of type DeviceInfoExt as
     * onRnPageSwitched.
     */
    fun openReactNativeBundleInfo(view: View) {
        val intent = Intent(this, ReactNativeBundleActivity::class.java)
        startActivity(intent)
        val deviceInfo: DeviceInfoExt? = DeviceManager.getDevice()[0] as DeviceInfoExt
        val tmpIntent = Intent(this, DeviceCloudPlanActivity::class.java)
        tmpIntent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceInfo?.deviceSerial)
        startActivity(tmpIntent)
    }

    private fun openActivateState(view: View) {
        val intent = Intent(this, HikTestActivateActivity::class.java)
        startActivity(intent)
    }


    private fun openPlaybackDebug(view: View) {
        val intent = Intent(this, HikTestPlaybackActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sets dskFirstDoorHint back to true. Nothing is refreshed, because no view on this screen
     * shows that flag.
     */
    private fun resetFingerprintEntrance(view: View) {
        AppPreferences.dskFirstDoorHint.set(true)
    }

    private fun openPlayTypeSetting(view: View) {
        // If ARouter cannot resolve IPlayerCommonApi, the safe call does nothing and no screen
        // opens.
        ARouter.getInstance().navigation(IPlayerCommonApi::class.java)?.goPlayTypeSettingActivity(this)
    }

    private fun openIsapiTest(view: View) {
        val intent = Intent(this, ISAPITestActivity::class.java)
        startActivity(intent)
    }

    private fun openSaasApiTest(view: View) {
        val intent = Intent(this, SaaSTestActivity::class.java)
        startActivity(intent)
    }

    private fun openSaveRawStream(view: View) {
        val intent = Intent(this, SaveRawStreamActivity::class.java)
        startActivity(intent)
    }

    private fun openPushTest(view: View) {
        val intent = Intent(this, HikNewPushActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens the Flutter route string through the bridge service, passing null as the second
     * argument. Nothing happens if the bridge service cannot be resolved.
     */
    fun openFlutterShare(view: View) {
        val params = linkedMapOf(
                "qrString" to "",
                "groupID" to "")
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.openFlutterPage(this, null, "hc_share_package?qr_temp_page")
    }

    /**
     * Swaps the session id for a fixed marker string and keeps the current refresh session id,
     * then redraws the labels. invalidateRfSession does the reverse.
     */
    fun invalidateSession(view: View) {
        UserManager.invalidate("invalid_session", UserManager.rfSessionId)
        refreshDisplay()
    }

    fun invalidateRfSession(view: View) {
        UserManager.invalidate(UserManager.sessionId, "invalid_rfsession")
        refreshDisplay()
    }

    /**
     * Sets the stored device upgrade warning time to 0. Nothing on this screen is redrawn
     * afterwards.
     */
    private fun clearDangerousDeviceCache(view: View) {
        PreferenceKeys.deviceUpgradeWarnTime.set(0L)
    }

}
