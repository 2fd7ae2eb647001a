package com.hikvision.hikconnect.cameralist.search.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/**
 * Contract of the channel search page: the base list page.
 */
class SearchLineChannelListContract {

    interface View : BaseChannelListContract.View
}
