/*
 * Event carrying a showList flag, which is false when not given.
 */
package com.hikvision.hikconnect.sdk.eventbus

data class UpdateCardListModeEvent(
    val showList: Boolean = false
)
