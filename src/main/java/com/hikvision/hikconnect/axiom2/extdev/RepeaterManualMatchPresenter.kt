/*
 * Builds a repeater's manual match list and saves it one tap at a time. load reads the panel's
 * zones and the repeater's matched zone ids together, then hands the merged rows to
 * RepeaterManualMatchObserver. filter narrows deviceList into displayDeviceList. onDeviceSelected
 * ticks a row and sends the whole ticked set, so positions must index the list that filter last
 * drew.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualMatchResp
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import unnamed.R
import unnamed.RepeaterManualMatchObserver

/**
 * The panel's zones for a repeater ([repeaterId]) to relay, those it relays ticked (RepeaterManualMatchObserver);
 * [displayDeviceList] is those whose name holds the filter typed. A tap ticks or unticks a zone and saves the match.
 */
class RepeaterManualMatchPresenter(val view: RepeaterManualMatchContract.View, private val repeaterId: Int) : BasePresenter(view) {

    val deviceList = ArrayList<RepeaterMatchDeviceInfo>()
    /**
     * When filter fills this list, its items are deviceList's own objects, so a tick made here
     * also shows in deviceList.
     */
    val displayDeviceList = ArrayList<RepeaterMatchDeviceInfo>()

    fun load() {
        view.showWaitingDialog()
        // A failed match read becomes an empty list, so the zones still load, all unticked,
        // instead of the whole load failing.
        val matched = Axiom2HttpUtil.getRepeaterManualMatch(mDeviceId, repeaterId).map { it.zoneList.orEmpty() }
            .onErrorReturnItem(emptyList())
        subscribeOnMainThread(Observable.zip(Axiom2HttpUtil.getZoneList(mDeviceId), matched, BiFunction { zones, ids ->
            zones.ZoneList.orEmpty().mapNotNull { it.Zone }.map { zone ->
                RepeaterMatchDeviceInfo(zone.name, zone.model, zone.detectorType).also {
                    it.id = zone.id
                    // For example, matched ids [2, 5] tick zones 2 and 5 and leave every other
                    // zone unticked.
                    it.checked = zone.id in ids
                }
            }
        }), RepeaterManualMatchObserver(this))
    }

    fun filter(text: String) {
        displayDeviceList.clear()
        // The match ignores case, and a null name is read as an empty one.
        displayDeviceList.addAll(deviceList.filter { it.name.orEmpty().contains(text, true) })
        view.showDeviceList(displayDeviceList)
    }

    fun onDeviceSelected(position: Int) {
        val device = displayDeviceList.getOrNull(position) ?: return
        // The tick is made at once, before the panel answers; onError below undoes it.
        device.checked = !device.checked
        view.showDeviceList(displayDeviceList)
        view.showWaitingDialog()
        // Sends the ids of all ticked zones, hidden ones included: with 2 and 5 ticked, a tap on 7
        // sends [2, 5, 7]. Zones without an id are dropped.
        val req = RepeaterManualMatchResp(deviceList.filter { it.checked }.mapNotNull { it.id })
        subscribeOnMainThread(Axiom2HttpUtil.setRepeaterManualMatch(mDeviceId, repeaterId, req), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onFinish() = this@RepeaterManualMatchPresenter.view.dismissWaitingDialog()
            override fun onNext(t: BaseResponseStatusResp) = this@RepeaterManualMatchPresenter.view.showToast(R.string.save_success)
            override fun onError(e: Throwable) {
                super.onError(e)
                // The save failed, so the row goes back to its state before the tap.
                device.checked = !device.checked
                this@RepeaterManualMatchPresenter.view.showDeviceList(displayDeviceList)
            }
        })
    }
}
