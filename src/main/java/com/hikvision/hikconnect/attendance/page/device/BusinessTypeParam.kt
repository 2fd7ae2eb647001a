package com.hikvision.hikconnect.attendance.page.device

/** Body of the attendance device list: the business the devices serve ("a": attendance). */
class BusinessTypeParam(val businessType: String)
