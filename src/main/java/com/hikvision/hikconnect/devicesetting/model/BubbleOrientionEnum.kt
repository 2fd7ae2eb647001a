package com.hikvision.hikconnect.devicesetting.model

/** Where a BubbleTipView's arrow points from (its BubbleTipView_Orientation attribute's values, in this order: a guess). */
enum class BubbleOrientionEnum(val value: Int) {
    LEFT_BOTTOM(0),
    CENTER_BOTTOM(1),
    RIGHT_BOTTOM(2)
}
