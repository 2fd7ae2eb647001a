package com.hikvision.hikconnect.flow.control.report

/** A condition of the passenger flow report: type 1 a time span (time), any other a group (group). */
class SelectionModel(var type: Int, var time: String? = null, var group: String? = null)
