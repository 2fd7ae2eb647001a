package com.hikvision.hikconnect.cameralist.home.card2

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/**
 * Contract for the card-style channel list. It only adds card refreshing to the base view.
 */
class HomeCard2ChannelListContract {

    /**
     * The presenter keeps this View2 type so Card2ChannelState can call refreshHomeCards.
     */
    interface View2 : BaseChannelListContract.View2 {

        fun refreshHomeCards()

        fun showToast(resId: Int)

        fun showToast(content: String)

        /** A door station's scene was switched: its card shows the new one. */
        fun onSceneSwitched() = refreshHomeCards()

        /** The cards' data changed (a panel's areas, a door station's scene): the list is built again. */
        fun refreshView() = requestRefresh()

        fun refreshCardView() = refreshHomeCards()

        fun refreshCards() = refreshHomeCards()
    }
}
