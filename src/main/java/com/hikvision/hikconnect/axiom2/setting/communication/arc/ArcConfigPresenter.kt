package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.model.ArcPageInfo
import io.reactivex.Observable
import io.reactivex.Observer
import unnamed.AXProViewContract
import unnamed.ArcConfigSaveSubscriber
import unnamed.ArcConfigSubscriber

/**
 * Reads the panel's receiving centres, its EHome capability and access(es), and switches a centre on or off. Its
 * subscribers read the view as mView (typed as this page's view), so the requests go through a BasePresenter held here.
 */
class ArcConfigPresenter(val view: ArcConfigContract.View) : AXProViewContract {
    private val base = BasePresenter(view)
    val mView = view
    val mDeviceId = base.mDeviceId
    var arcConfig: ArcConfigListResp? = null
    val mArcConfigList = ArrayList<ArcConfigListResp.ArcConfigInfo>()
    var mEHomeCap: EHomeCap? = null
    val ehomeList = ArrayList<EHomeInfo>()
    val eHomeInfos get() = ehomeList

    fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) = base.subscribe(observable, observer)

    fun load() {
        view.showWaitingDialog()
        val load = Axiom2HttpUtil.getArcConfigList(mDeviceId).doOnNext { resp ->
            arcConfig = resp
            mArcConfigList.clear()
            resp.list?.mapNotNullTo(mArcConfigList) { it.arc }
        }.flatMap { Axiom2HttpUtil.getEHomeCap(mDeviceId) }.flatMap<Any> { cap ->
            mEHomeCap = cap
            ehomeList.clear()
            if ((cap.isupid?.max ?: 1) > 1) Axiom2HttpUtil.getEHomeList(mDeviceId) else Axiom2HttpUtil.getEHomeInfo(mDeviceId)
        }
        subscribe(load, ArcConfigSubscriber(this, view))
    }

    /** Switches [arc] on or off; an EHome centre takes the panel's (first) EHome access with it. */
    fun switchCentre(arc: ArcConfigListResp.ArcConfigInfo) {
        val info = arc.copy(enabled = arc.enabled != true)
        val eHome = if (info.protocol == ProtocolTypeEnum.EHOME.type) ehomeList.firstOrNull()?.copy(enabled = info.enabled) else null
        val resp = ArcConfigListResp.ArcConfigResp(info)
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setArcConfig(mDeviceId, info.id ?: 1, resp), ArcConfigSaveSubscriber(this, ArcPageInfo(info, eHome), resp, view))
    }
}
