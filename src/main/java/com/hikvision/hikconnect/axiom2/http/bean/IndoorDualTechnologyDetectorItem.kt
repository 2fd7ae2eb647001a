package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of an indoor dual-technology detector.
 */
class IndoorDualTechnologyDetectorItem : BaseDetectorItem()
