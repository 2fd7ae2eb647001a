package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import unnamed.BaseView

class CardListContract {
    interface CardListView : BaseView {
        /**
         * Receives the presenter's live list, with relateDisplayName already filled in where a
         * related user exists.
         */
        fun showCardList(cardList: MutableList<CardInfo>)
    }
}
