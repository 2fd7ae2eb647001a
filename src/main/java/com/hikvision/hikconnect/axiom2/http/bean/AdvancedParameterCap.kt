package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The panel's advanced parameter capability, shown with its advanced settings on the system indicator screen.
 */
class AdvancedParameterCap

/** The panel's advanced settings: the ISAPI bean the panel requests read them into. */
typealias AdvanceConfigInfo = com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigInfo
