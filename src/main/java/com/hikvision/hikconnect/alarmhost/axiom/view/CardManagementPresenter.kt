package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigCardInfo
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import unnamed.CardListCallback
import unnamed.PanelIsapiRequest

/**
 * The older panel's cards (GET /ISAPI/SecurityCP/Configuration/card, its CardList): CardListCallback keeps them
 * here and in the panel's card cache, and shows them unless [loadType] is 1 (a load for the cache alone).
 * [loadState] is 1 while loading, 2 once loaded and 3 after a failure.
 */
@Suppress("UNCHECKED_CAST")
class CardManagementPresenter(@JvmField val view: BaseAxiomContract.View, @JvmField val context: Context,
                              @JvmField val deviceSerial: String) : BaseAxiomPresenter(view) {

    @JvmField var loadState = 0
    @JvmField var loadType = 0
    @JvmField var cardCount = 0
    @JvmField val cardList = ArrayList<ConfigCardInfo.CardInfo>()
    @JvmField val cardCache: CardCache = caches.getOrPut(deviceSerial) { CardCache() }

    fun loadCards(type: Int) {
        loadType = type
        loadState = 1
        if (type != 1) view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/card?format=json", null) { text ->
            val list = JsonParser.parseString(text).asJsonObject.getAsJsonArray("CardList")
            CardListResp().apply { this.list = list?.map { Gson().fromJson(it, ConfigCardInfo::class.java) }.orEmpty() }
        }.asyncRemote(CardListCallback(this, view) as AsyncListener<CardListResp, BaseException>)
    }

    /** A panel's cards as last read, for the pages that pick one. */
    class CardCache {
        @JvmField val cards = ArrayList<ConfigCardInfo.CardInfo>()
    }

    companion object {
        private val caches = HashMap<String, CardCache>()
    }
}
