package com.hikvision.hikconnect.flow.control.group.model

/** A passenger flow group of the list: its id, name and counting devices. */
class FlowGroupModel(var groupId: String = "", var groupName: String = "", var devices: List<String> = emptyList())

/** The list's row when there is no group (or the groups could not be loaded): a tap reloads. */
class FlowGroupEmptyModel

/** The list's report row: today's counts in and out over all groups; a tap opens the report. */
class FlowGroupReportModel(val enterNum: Int, val exitNum: Int)
