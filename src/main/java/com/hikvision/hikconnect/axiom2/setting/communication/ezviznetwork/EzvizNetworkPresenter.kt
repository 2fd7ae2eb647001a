/*
 * Loads and saves a device's cloud network settings for the view. Loading requests the capability
 * only when no cached copy exists, merges it with the config request, and passes the results to
 * one subscriber. Saving writes the user's choices into the loaded networkBean and sends it back,
 * so saving needs a completed load.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.EZVIZNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.NetworkEZVIZBean
import com.hikvision.hikconnect.axiom2.setting.model.EzvizNetworkTypeEnum

import io.reactivex.Observable

import unnamed.AXProViewContract
import unnamed.AreaPictureCache
import unnamed.CapCache
import unnamed.DeviceManager2
import unnamed.EzvizNetworkSaveSubscriber
import unnamed.EzvizNetworkSubscriber

class EzvizNetworkPresenter(val view: EzvizNetworkContract.View) : BasePresenter(view), AXProViewContract {

    var networkBean: NetworkEZVIZBean? = null
    /**
     * Taken from the shared cache when the presenter is constructed; fetchNetworkConfig may
     * replace it.
     */
    var networkCap: EZVIZNetworkCap? = AreaPictureCache.dataMap[EZVIZNetworkCap::class.java.name] as EZVIZNetworkCap?

    val supportsPeriodicTest = DeviceManager2.getInstance().useDefaultCap


    fun fetchNetworkConfig(deviceSerial: String) {
        view.showWaitingDialog()
        val observables = ArrayList<Observable<*>>()
        // When the flag is set, the value from CapCache replaces the one read at construction,
        // even if that value is null, in which case the capability is requested again.
        if (supportsPeriodicTest) {
            networkCap = CapCache.ezvizNetworkCap
        }
        if (networkCap == null) {
            observables.add(Axiom2HttpUtil.getEzvizNetworkCap(deviceSerial))
        }
        observables.add(Axiom2HttpUtil.getEzvizNetwork(deviceSerial))
        // merge runs both requests together and sends every emission to one subscriber, in
        // whatever order the responses arrive.
        subscribeOnMainThread(Observable.merge(observables), EzvizNetworkSubscriber(this, view))
    }

    fun setNetworkConfig(deviceSerial: String, networkType: EzvizNetworkTypeEnum, pollingEnabled: Boolean?, pollingTime: Int?) {
        // Without a loaded config, the call returns before any dialog or request, so tapping save
        // has no effect.
        val networkBean = networkBean ?: return
        view.showWaitingDialog()
        // Changes the loaded bean in place, so fields the screen does not edit go back to the
        // device as they were loaded.
        networkBean.netWork = networkType.key
        networkBean.periodicTestEnabled = pollingEnabled
        networkBean.periodicTestTime = pollingTime
        subscribeOnMainThread(Axiom2HttpUtil.setEzvizNetwork(deviceSerial, networkBean), EzvizNetworkSaveSubscriber(this, view))
    }

}
