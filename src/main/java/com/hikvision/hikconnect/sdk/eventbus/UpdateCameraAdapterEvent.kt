package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted when a device's alarm state was changed elsewhere: [optType] 1 or 2 turns its global
 * status on, any other value off.
 */
class UpdateCameraAdapterEvent(val deviceSerial: String?, val optType: Int)
