package com.hikvision.hikconnect.sdk.eventbus

/**
 * Tells the pages showing device settings to reload them.
 */
class DeviceSettingInfoRefreshEvent
