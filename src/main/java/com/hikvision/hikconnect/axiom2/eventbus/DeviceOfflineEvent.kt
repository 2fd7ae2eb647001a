package com.hikvision.hikconnect.axiom2.eventbus

/** The panel went off line. */
class DeviceOfflineEvent(val deviceSerial: String? = null)
