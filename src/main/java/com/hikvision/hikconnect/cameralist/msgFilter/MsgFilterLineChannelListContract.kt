package com.hikvision.hikconnect.cameralist.msgFilter

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class MsgFilterLineChannelListContract {
    /**
     * Adds nothing to View2; it only gives the fragment's callback its own type.
     */
    interface Callback2 : BaseChannelListContract.View2 {
    }
}
