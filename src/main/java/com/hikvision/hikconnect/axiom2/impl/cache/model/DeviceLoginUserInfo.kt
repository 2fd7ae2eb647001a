/*
 * Holds a device user's login details; equality and copy cover all five fields.
 */
package com.hikvision.hikconnect.axiom2.impl.cache.model

data class DeviceLoginUserInfo(
    var username: String? = null,
    var password: String? = null,
    var nonce: String? = null,
    var shared: Boolean? = null,
    var userType: String? = null
)
