package com.hikvision.hikconnect.axiom2.eventbus

/**
 * The panel's settings held by the app may be stale (its users or hosting changed elsewhere): the
 * settings page reads the panel's device info again.
 */
class RefreshAX2DeviceSetting
