package com.hikvision.hikconnect.cameralist.home.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/**
 * The home line list page as its presenter sees it: the device list page's view.
 */
class HomeLineChannelListContract {

    interface View : BaseChannelListContract.View
}
