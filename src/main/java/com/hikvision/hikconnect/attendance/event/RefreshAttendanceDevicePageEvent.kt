package com.hikvision.hikconnect.attendance.event

/** Asks the attendance device list to load its devices again. */
class RefreshAttendanceDevicePageEvent
