/*
 * Declares the ARouter provider contract that bridges router management to Flutter. Every method
 * except getRouterPageParams returns nothing and reports its outcome through a callback taking a
 * single String, including the setters for Wi-Fi name, Wi-Fi password, LED, admin password, router
 * name and guest access. This interface does not fix the format of that String.
 * getRouterPageParams is the one synchronous call: it returns a string map built from an Activity
 * and an untyped Flutter method object.
 */
package com.hikvision.hikconnect.hikrouter.api.arouter

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IRouterFlutterBridgeApi : IProvider {

    fun getWifiSettings(callback: ((String) -> Unit))

    fun getGuestSettings(callback: ((String) -> Unit))

    fun getWanInfo(callback: ((String) -> Unit))

    fun getTerminalList(callback: ((String) -> Unit))

    fun setWifiName(wifiName: String, callback: ((String) -> Unit))

    fun setWifiPassword(wifiPassword: String, callback: ((String) -> Unit))

    fun rebootRouter(callback: ((String) -> Unit))

    fun login(password: String, callback: ((String) -> Unit))
    fun getRouterStatus(callback: ((String) -> Unit))

    fun getUserAccount(callback: ((String) -> Unit))

    fun getRouterModel(callback: ((String) -> Unit))

    fun getFirmwareVersion(callback: ((String) -> Unit))

    fun getMacAddress(callback: ((String) -> Unit))

    fun getLanguage(callback: ((String) -> Unit))

    fun getTimeZone(callback: ((String) -> Unit))

    fun getLedStatus(callback: ((String) -> Unit))

    fun getSignalStrength(callback: ((String) -> Unit))

    fun getOnlineClients(callback: ((String) -> Unit))

    /**
     * The LED flag arrives as a String, while setGuestEnabled takes a Boolean, so callers must
     * pass the two toggles in different forms.
     */
    fun setLedEnabled(enabled: String, callback: ((String) -> Unit))

    fun setAdminPassword(password: String, callback: ((String) -> Unit))

    fun bindRouter(routerId: String, callback: ((String) -> Unit))

    fun unbindRouter(routerId: String, callback: ((String) -> Unit))

    fun getUpgradeInfo(callback: ((String) -> Unit))

    fun getParentalControl(callback: ((String) -> Unit))

    fun getUptime(callback: ((String) -> Unit))


    fun getRouterPageParams(activity: Activity, flutterMethodApi: Any): Map<String, String>
    fun getRouterInfoByKey(key: String, callback: ((String) -> Unit))
    fun getDeviceList(callback: ((String) -> Unit))
    fun setRouterName(routerName: String, callback: ((String) -> Unit))
    fun setGuestEnabled(enabled: Boolean, callback: ((String) -> Unit))
    fun checkPassword(password: String, callback: ((String) -> Unit))
    /**
     * Takes a HashMap of string parameters rather than a dedicated type, so this interface does
     * not fix which keys are sent; saveRouterSettings has the same shape.
     */
    fun sendRouterRequest(
        paramsMap: HashMap<String, String>, callback: ((String) -> Unit)
    )

    fun saveRouterSettings(
        paramsMap: HashMap<String, String>, callback: ((String) -> Unit)
    )

}
