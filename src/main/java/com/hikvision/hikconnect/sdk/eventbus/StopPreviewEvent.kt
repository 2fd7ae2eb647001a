package com.hikvision.hikconnect.sdk.eventbus

/**
 * Asks the live view to stop before another page takes the device.
 */
class StopPreviewEvent
