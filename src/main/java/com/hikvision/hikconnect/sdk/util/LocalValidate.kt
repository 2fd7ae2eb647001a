package com.hikvision.hikconnect.sdk.util

import com.hikvision.hikconnect.sdk.exception.ExtraException

/**
 * Checks of user input made before anything is sent: a serial number is nine letters or digits
 * (410026 empty, 410030 of another form).
 */
class LocalValidate {

    @Throws(ExtraException::class)
    fun validateSerialNo(serialNo: String?) {
        if (serialNo.isNullOrEmpty()) throw ExtraException("serial number is empty", 410026)
        if (!SERIAL.matches(serialNo)) throw ExtraException("serial number is not valid", 410030)
    }

    companion object {
        private val SERIAL = Regex("[A-Za-z0-9]{9}")
    }
}
