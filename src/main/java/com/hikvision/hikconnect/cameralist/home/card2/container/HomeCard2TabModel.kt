/*
 * Defines the two home card tabs, each with a type code, a title string resource and a stable
 * pager item id.
 */
package com.hikvision.hikconnect.cameralist.home.card2.container

import unnamed.R


enum class HomeCard2TabModel(val type: Int, val titleTextRes: Int, val uniqueId: Long) {
    TYPE_DEVICE_TAB(1, R.string.camera_list_home_device, 0x1001),
    TYPE_COLLECT_TAB(2, R.string.camera_list_home_collect, 0x1002);

    companion object {
    }
}
