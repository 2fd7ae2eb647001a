package com.hikvision.hikconnect.axiom2.eventbus

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * The list of one kind of device (or of all when null) changed and is to be loaded again.
 */
class RefreshExtDevAllEvent(var extDevType: ExtDevType? = null, var detectorType: String? = null)
