package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import unnamed.EventListItem

/**
 * The row shown when the channel has no events.
 */
class NoDataBean : EventListItem {
    override fun getType(): Int = 2
}
