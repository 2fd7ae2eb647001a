package com.hikvision.hikconnect.sdk.eventbus

/**
 * Shows the device list as refreshing.
 */
class SetRefreshingChannelListViewEvent
