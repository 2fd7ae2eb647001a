package com.hikvision.hikconnect.cameralist.home.card.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/**
 * Contract of the card list page: the base page, which can rebuild its list.
 */
class HomeCardChannelListContract {

    interface View : BaseChannelListContract.View2 {

        fun refreshList()
    }
}
