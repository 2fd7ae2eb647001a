/*
 * Declares the view callback that receives the card list to display.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import unnamed.CardReaderSettingView

class CardListContract {
    interface CardListView : CardReaderSettingView {
        /**
         * The list passed in is kept by the activity's adapter, so it is expected to be the same
         * mutable list on every call.
         */
        fun showCardList(cardList: MutableList<CardInfo>)
    }
}
