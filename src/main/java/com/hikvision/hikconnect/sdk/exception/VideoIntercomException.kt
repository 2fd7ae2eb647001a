package com.hikvision.hikconnect.sdk.exception

import com.hikvision.hikconnect.network.restful.exception.BaseException

/** A video intercom refused a command: errorCode is the device's rc (-1 when its reply was unreadable). */
class VideoIntercomException(errorCode: Int) : BaseException("video intercom error $errorCode", errorCode)
