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
    }
}
