package com.hikvision.hikconnect.sdk.restful.bean.resp

/**
 * What a device hands out for a reset of its safe mode password once its admin password is
 * given: the reset's token and how many seconds it holds (POST
 * /ISAPI/Security/safeModePassword/resetToken).
 */
class DeviceConfigRequest(val token: String, val expires: Int)
