package com.hikvision.hikconnect.sdk.eventbus

/** How far a device's language pack or firmware upgrade has come, in percent ([progress] 100: done). */
class UpgradeProgressEvent(val deviceSerial: String? = null, val progress: Int = 0)
