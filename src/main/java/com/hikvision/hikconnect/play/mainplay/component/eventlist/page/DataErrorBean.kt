/*
 * Holds no data; getType returns 3 for every instance.
 */
package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import unnamed.EventListItem

/**
 * 数据错误的数据模型
 */
class DataErrorBean() : EventListItem {
    override fun getType(): Int = 3
}
