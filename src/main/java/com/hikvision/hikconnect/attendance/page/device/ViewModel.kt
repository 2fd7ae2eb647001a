package com.hikvision.hikconnect.attendance.page.device

/** A row of the attendance device list. */
interface ViewModel
