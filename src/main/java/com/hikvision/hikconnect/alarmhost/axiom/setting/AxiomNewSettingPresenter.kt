/*
 * Reads the panel's capabilities and turns the ones it answered into the settings page's rows.
 * loadSettings shows the waiting dialog and runs six reads one after another on the io scheduler,
 * each ending as an Optional. AxiomSettingSubscriber receives them on the main thread in the order
 * listed. The capability fields are public and start null. updateSettingItems rebuilds
 * settingItems from whichever are set, and the page redraws from that list, so the fields must be
 * filled before updateSettingItems runs.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.DeviceAllLanguageRes
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.NetworkCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermissionListResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import unnamed.AxiomSettingSubscriber
import unnamed.DeleteSettingSubscriber
import unnamed.R
import unnamed.RetrofitProvider

/**
 * The older panel's settings: what the panel can be set up for (each capability it answers, AxiomSettingSubscriber
 * keeps them) shown as the page's rows, and the panel's removal from the account (DeleteSettingSubscriber).
 */
class AxiomNewSettingPresenter(val view: AxiomNewSettingContract.View, val activity: Activity, val deviceSerial: String) :
    BaseAxiomPresenter(view) {

    /**
     * Null until set from outside this class; a null capability keeps its row out of settingItems.
     */
    var advanceConfigCap: AdvanceConfigCapResp? = null
    var advanceConfigInfo: AdvanceConfigInfo? = null
    var securityCap: SecurityCapResp? = null
    var userPermissionList: UserPermissionListResp? = null
    var hostConfigCap: HostConfigCapResp.HostConfigCap? = null
    var networkCap: NetworkCapResp? = null
    var deviceLanguage: DeviceAllLanguageRes? = null

    /** The page's rows: the string of each setting the panel offers. */
    val settingItems = ArrayList<Int>()

    private fun <T> subscribe(observable: Observable<T>, observer: DefaultObserver<T>) {
        // The work runs on the io scheduler and the observer is called on the main thread, so the
        // subscribers can touch the view.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /** Reads each capability; one the panel doesn't answer comes as absent, and its row stays hidden. */
    fun loadSettings() {
        view.showWaitingDialog()
        val reads = listOf(
            read("/ISAPI/SecurityCP/Configuration/hostConfig/capabilities?format=json", HostConfigCapResp::class.java),
            read("/ISAPI/SecurityCP/userManage/userPermission?format=json", UserPermissionListResp::class.java),
            read("/ISAPI/System/Network/capabilities?format=json", NetworkCapResp::class.java),
            read("/ISAPI/Security/capabilities?format=json", SecurityCapResp::class.java),
            read("/ISAPI/SecurityCP/Configuration/advanceConfig/capabilities?format=json", AdvanceConfigCapResp::class.java),
            read("/ISAPI/System/DeviceLanguage/capabilities?format=json", DeviceAllLanguageRes::class.java))
        // concat subscribes to each read only after the previous one completes. The panel
        // therefore gets one request at a time, and results arrive in the list's order: host
        // config, user permissions, network, security, advanced config, language.
        subscribe(Observable.concat(reads), AxiomSettingSubscriber(this, view))
    }

    /**
     * Any Exception thrown by the request becomes Optional.absent instead of an error, so one
     * failing read never ends the concat chain before the others run.
     */
    private fun <T : Any> read(path: String, type: Class<T>): Observable<Optional<*>> = Observable.fromCallable {
        val value: T? = try {
            RetrofitProvider.isapi(deviceSerial, "GET", path, null, type)
        } catch (e: Exception) {
            null
        }
        Optional.fromNullable(value)
    }

    fun updateSettingItems() {
        // The list is cleared first, so calling this again after a reload never duplicates rows.
        // The order of the checks below fixes the row order.
        settingItems.clear()
        if (hostConfigCap != null) settingItems.add(R.string.older_panel_setting_host)
        if (userPermissionList != null) settingItems.add(R.string.older_panel_setting_users)
        if (networkCap != null) settingItems.add(R.string.older_panel_setting_network)
        if (securityCap != null) settingItems.add(R.string.older_panel_setting_security)
        if (advanceConfigCap != null) settingItems.add(R.string.older_panel_setting_advanced)
        if (deviceLanguage != null) settingItems.add(R.string.older_panel_setting_language)
    }

    /** Removes the panel [deviceId] from the account. */
    fun deleteDevice(deviceId: String) {
        // The delete request is given the id together with whether the panel is shared, as
        // DeviceDataCache records it.
        val request = ARouter.getInstance().navigation(Axiom2Service::class.java)
            .getDeleteDeviceObservable(deviceId, unnamed.DeviceDataCache.getInstance().isShared)
        // Each emitted item is replaced by an absent Optional so that the request fits
        // DeleteSettingSubscriber's Optional type.
        subscribe(request.map { Optional.absent<Void>() }, DeleteSettingSubscriber(this, view))
    }

}
