package com.hikvision.hikconnect.axiom2.http.bean

/** A capability's min and max, the same shape as RangeResp. */
typealias MinMaxRange = RangeResp
