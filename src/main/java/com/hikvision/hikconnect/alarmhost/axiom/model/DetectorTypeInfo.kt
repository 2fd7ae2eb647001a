package com.hikvision.hikconnect.alarmhost.axiom.model

import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType

/** A kind of detector offered on the older panel's detector adding page, and whether it is the one chosen. */
class DetectorTypeInfo(val detectorType: DetectorType?, var checked: Boolean = false)
