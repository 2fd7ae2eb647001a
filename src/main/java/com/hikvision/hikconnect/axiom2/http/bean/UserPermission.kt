package com.hikvision.hikconnect.axiom2.http.bean

/** A panel user's permissions, the same bean the ISAPI requests send. */
typealias UserPermission = com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermission
