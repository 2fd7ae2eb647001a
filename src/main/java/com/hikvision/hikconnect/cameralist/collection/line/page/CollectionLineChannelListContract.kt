package com.hikvision.hikconnect.cameralist.collection.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/**
 * Contract of the page that picks the channels of a new favourite: the base list page.
 */
class CollectionLineChannelListContract {

    interface View : BaseChannelListContract.View
}
