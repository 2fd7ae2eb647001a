package com.hikvision.hikconnect.playui.base.page

/**
 * Number of play windows shown on one page: [windowCount] windows, [row] of them in a row,
 * [column] rows a page.
 */
enum class WindowMode(val windowCount: Int, val row: Int, val column: Int) {
    ONE(1, 1, 1),
    FOUR(4, 2, 2),
    NINE(9, 3, 3),
    TWELVE(12, 3, 4),
    SIXTEEN(16, 4, 4)
}
