/*
 * Shows the card at once from the values it was built with, then reads the card capability to fill
 * itemList. showTypeSheet offers itemList with the current type marked. selectedValue and
 * operateType are set from outside this class, and applySetting writes the type only when
 * operateType is 6. A successful write updates cardType, redraws the card and posts
 * RefreshCardEvent.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import org.greenrobot.eventbus.EventBus
import unnamed.AsyncCallbackBase
import unnamed.CardSettingSheetListener
import unnamed.PanelIsapiRequest

/**
 * One card of an older panel ([cardId]): its type is chosen from those the card capability offers
 * (GET /ISAPI/SecurityCP/Configuration/card/capabilities, its cardType options) on a sheet, and written to the card
 * (PUT /ISAPI/SecurityCP/Configuration/card/{id}). [operateType] names what [applySetting] writes: 6, the type.
 */
class CardSettingPresenter(@JvmField val view: CardSettingContract.View, @JvmField val context: Context,
                           @JvmField val deviceSerial: String, @JvmField val cardId: Int,
                           @JvmField var cardName: String?, @JvmField var cardType: String?) : BaseAxiomPresenter(view) {

    @JvmField var itemList: List<ActionSheetListDialog.ItemInfo> = emptyList()
    @JvmField var selectedValue: String? = null
    @JvmField var operateType = 0

    fun loadCardCap() {
        // Drawn before the read, so the page shows the card even if the capability read fails.
        view.showCard(cardName, cardType)
        // Each option string becomes both the item's text and its value. A missing CardCap,
        // cardType or opt gives an empty list.
        PanelIsapiRequest(deviceSerial, "GET", "$CP/Configuration/card/capabilities?format=json", null) { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("CardCap")?.getAsJsonObject("cardType")
                ?.getAsJsonArray("opt")?.map { ActionSheetListDialog.ItemInfo(it.asString, it.asString) }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<ActionSheetListDialog.ItemInfo>, BaseException>(view) {
            override fun onSuccess(result: List<ActionSheetListDialog.ItemInfo>?, from: From) {
                itemList = result.orEmpty()
            }
        })
    }

    /** The sheet of the card types; a choice is written by CardSettingSheetListener. */
    fun showTypeSheet() {
        ActionSheetListDialog(context, itemList, CardSettingSheetListener(this)).apply { setSelectedValue(cardType) }.show()
    }

    fun applySetting() {
        if (operateType != 6) return
        // Captured now, so the value stored on success is the one that was written, even if
        // selectedValue changes meanwhile.
        val value = selectedValue
        val card = JsonObject().apply { addProperty("cardType", value) }
        view.showWaitingDialog()
        // The body is {"Card": {"cardType": value}}. The reply is ignored and mapped to Null.
        PanelIsapiRequest(deviceSerial, "PUT", "$CP/Configuration/card/$cardId?format=json",
            JsonObject().apply { add("Card", card) }.toString()) { Null.INSTANCE }
            .asyncRemote(object : AsyncCallbackBase<Null, BaseException>(view, true) {
                override fun onSuccess(result: Null?, from: From) {
                    cardType = value
                    view.showCard(cardName, cardType)
                    EventBus.getDefault().post(RefreshCardEvent())
                }
            })
    }

    companion object {
        private const val CP = "/ISAPI/SecurityCP"
    }
}
