package com.hikvision.hikconnect.attendance.list.adapter.model

import com.hikvision.hikconnect.attendance.page.device.ViewModel

/** The row shown when the attendance system lists no device. */
class AttendanceEmptyModel : ViewModel

/** The line under each device's row. */
class CardDeviceDividerModel : ViewModel

/** The row shown when the list couldn't be loaded: a tap loads it again. */
class ReloadModel : ViewModel
