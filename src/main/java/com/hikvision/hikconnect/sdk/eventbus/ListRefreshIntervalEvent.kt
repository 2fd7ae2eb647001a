package com.hikvision.hikconnect.sdk.eventbus

/**
 * Asks the device list to refresh once its refresh interval allows it.
 */
class ListRefreshIntervalEvent
