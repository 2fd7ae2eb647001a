package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.DeviceNameChangedEvent
import unnamed.IntEvent

/**
 * Holds the siren's loaded configuration and capabilities (SirenInfoLoadCallback fills them) and
 * sends the siren's changed settings to the panel.
 */
class SirenSettingPresenter(private val context: Context, val view: SirenSettingContract.View2) : BasePresenter(view) {

    /** The page, under the name its requests read. */
    val mView get() = view

    var sirenInfo: SirenInfo? = null
    var sirenCap: SirenCapResp? = null
    var adminPermissionCap: AdminPermissionCapResp? = null

    /** A request naming the loaded siren and nothing else: each caller sets the one field it changes. */
    fun buildConfigInfo() = SirenConfigReq(SirenInfo().also {
        it.id = sirenInfo?.id
        it.related = true
    })

    /**
     * Sends the request; on success the fields it holds are taken into the loaded siren and the page
     * redrawn. setType 1 is a new name, 3 new subsystems, 4 the siren's removal (the panel's main
     * page then opens); the others name the one setting changed.
     */
    fun updateConfig(id: Int?, info: SirenConfigReq, setType: Int) {
        val page = view
        page.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setSirenConfig(mDeviceId, id!!, info), object : Axiom2Subscriber<BaseResponseStatusResp>(page) {
            override fun onError(e: Throwable) {
                page.dismissWaitingDialog()
                super.onError(e)
            }

            override fun onNext(value: BaseResponseStatusResp) {
                page.dismissWaitingDialog()
                when (setType) {
                    1 -> EventBus.getDefault().post(DeviceNameChangedEvent(ExtDevType.Siren, info.Siren.name, id))
                    3 -> EventBus.getDefault().post(IntEvent(IntEvent.SUBSYSTEM_CHANGED))
                    4 -> {
                        Axiom2MainActivity.start(context, ExtDevType.Siren.number, true)
                        return
                    }
                }
                sirenInfo = merge(sirenInfo, info.Siren)
                page.showSirenInfo(sirenInfo, sirenCap, adminPermissionCap)
            }
        })
    }

    /** The loaded siren with the sent fields over it (the indicator's fields one by one). */
    private fun merge(loaded: SirenInfo?, sent: SirenInfo): SirenInfo? {
        loaded ?: return null
        val gson = Gson()
        val tree = gson.toJsonTree(loaded).asJsonObject
        for ((key, value) in gson.toJsonTree(sent).asJsonObject.entrySet()) {
            if (key == "related") continue
            val old = tree.get(key)
            if (value is JsonObject && old is JsonObject) {
                value.entrySet().forEach { old.add(it.key, it.value) }
            } else {
                tree.add(key, value)
            }
        }
        return gson.fromJson(tree, SirenInfo::class.java)
    }

    fun modifyName(name: String) {
        val info = buildConfigInfo()
        info.Siren.name = name
        updateConfig(info.Siren.id, info, 1)
    }

    /** Removes the siren from the panel (related false). */
    fun delete() {
        val info = buildConfigInfo()
        info.Siren.id ?: return
        info.Siren.related = false
        updateConfig(info.Siren.id, info, 4)
    }
}
