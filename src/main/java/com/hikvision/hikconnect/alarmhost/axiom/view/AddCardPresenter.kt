package com.hikvision.hikconnect.alarmhost.axiom.view

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardCapResp
import com.ys.ezdatasource.AsyncListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import unnamed.AddCardCallback
import unnamed.CardCacheManager
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider

/**
 * Adds a card to an older panel: its card capability is read (GET /ISAPI/SecurityCP/Configuration/card/capabilities,
 * kept by AddCardCallback), then the panel waits for a card held to its keypad (card add mode) until it reports one
 * enrolled; the card list reads again and the page closes.
 */
class AddCardPresenter(@JvmField val view: AddCardKeyfobContract.View, @JvmField val context: Context,
                       @JvmField val deviceId: String) : BaseAxiomPresenter(view) {

    @JvmField var cardCap: Any? = null

    fun loadCardCap() {
        view.showWaitingDialog()
        @Suppress("UNCHECKED_CAST")
        PanelIsapiRequest<Any?>(deviceId, "GET", "$CP/Configuration/card/capabilities?format=json", null) {
            Gson().fromJson(it, CardCapResp::class.java)
        }.asyncRemote(AddCardCallback(this, view) as AsyncListener<Any?, BaseException>)
    }

    /** The capability is known: the panel waits for the card. */
    fun onCardCapLoaded() {
        view.showAddStatus(context.getString(R.string.older_panel_add_card_hold))
        Observable.fromCallable { enrol() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                EventBus.getDefault().post(RefreshCardEvent())
                view.showToast(R.string.older_panel_card_added)
                (context as Activity).finish()
            }, { view.showAddStatus(context.getString(R.string.hc_public_operational_fail)) })
    }

    /** Add mode, then the panel's answer each half second; the new card's id. */
    private fun enrol(): Int {
        val mode = "{\"CardMode\":{\"mode\":\"%s\"}}"
        RetrofitProvider.isapiText(deviceId, "PUT", "$CP/Configuration/card/asyncAdd?format=json", mode.format("enter"))
        try {
            repeat(TRIES) {
                val card = JsonParser.parseString(RetrofitProvider.isapiText(deviceId, "GET",
                    "$CP/Configuration/card/asyncAdd/status?format=json", null)).asJsonObject.getAsJsonObject("Card")
                if (card.get("status")?.asString == "success") return card.get("id").asInt
                Thread.sleep(500)
            }
        } finally {
            RetrofitProvider.isapiText(deviceId, "PUT", "$CP/Configuration/card/asyncAdd?format=json", mode.format("exit"))
        }
        throw AlarmHostException(-1)
    }

    companion object {
        const val CP = "/ISAPI/SecurityCP"
        const val TRIES = 20
    }
}
