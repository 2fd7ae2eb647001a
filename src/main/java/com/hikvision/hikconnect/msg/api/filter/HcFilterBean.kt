/*
 * Shared contract for message filter items: each item reports a fixed kind code through type and a
 * changeable sortWeight, and the constants below supply the kind codes and the starting weights.
 */
package com.hikvision.hikconnect.msg.api.filter

import java.io.Serializable

interface HcFilterBean : Serializable {

    val type: Int

    /**
     * Settable so an item's place can change; fixed-event weights run from -1 to 1, below the 8 to
     * 64 given to every other kind.
     */
    var sortWeight: Int

    companion object {
        // 类型-全选
        const val TYPE_SELECT_ALL = 1

        // 类型-日期
        const val TYPE_DATE = 2

        // 类型-通道
        const val TYPE_CHANNEL = 3

        // 类型-其他报警
        const val TYPE_OTHER_EVENT = 4

        // 类型-固定报警
        const val TYPE_FIXED_EVENT = 5

        // 排序权重-全选
        const val SORT_WEIGHT_SELECT_ALL = 64

        // 排序权重-日期
        const val SORT_WEIGHT_DATE = 32

        // 排序权重-通道
        const val SORT_WEIGHT_CHANNEL = 16

        // 排序权重-其他报警
        const val SORT_WEIGHT_OTHER_EVENT = 8

        // 排序权重-固定报警-未选中
        const val SORT_WEIGHT_FIXED_EVEN_UNSELECTED = 0

        // 排序权重-固定报警-选中
        const val SORT_WEIGHT_FIXED_EVEN_SELECTED = 1

        // 排序权重-固定报警-初始
        const val SORT_WEIGHT_FIXED_EVEN_INIT = -1
    }
}
