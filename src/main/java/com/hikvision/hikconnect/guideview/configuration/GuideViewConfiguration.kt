package com.hikvision.hikconnect.guideview.configuration

/**
 * How a guide looks: the mask colour and text colour (colour resource ids), the shape of the
 * hole cut around the target (4 is a rounded rectangle, anything else a rectangle), whether
 * the target still takes touches, and how far the hole reaches past each side of the target (px).
 */
class GuideViewConfiguration {
    var targetBackgroundColor = 0
    var txtTitleColor = 0
    var shape = 1
    var isTargetClickable = false
    var offsetX = 0
    var offsetY = 0
    var offsetW = 0
    var offsetH = 0
}
