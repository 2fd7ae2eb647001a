package com.hikvision.hikconnect.devicesetting.model

/** Where a tip bubble's arrow points from (the value of the view's BubbleTipView_Orientation attribute). */
enum class BubbleOrientionEnum(val value: Int) {
    LEFT_BOTTOM(0),
    CENTER_BOTTOM(1),
    RIGHT_BOTTOM(2)
}
