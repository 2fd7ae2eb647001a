package com.hikvision.hikconnect.msg.api.constant

/** The panel's detector kinds as the messages name them: the panel's own DetectorType. */
typealias Ax2DetectorTypeEnum = com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
