package com.hikvision.hikconnect.sdk.exception

import com.hikvision.hikconnect.network.restful.exception.BaseException

/** The device command SDK refused a command: errorCode is the SDK's error code. */
class CASClientSDKException(errorCode: Int) : BaseException("device command error $errorCode", errorCode)
