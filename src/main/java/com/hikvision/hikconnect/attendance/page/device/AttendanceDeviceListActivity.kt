package com.hikvision.hikconnect.attendance.page.device

import android.os.Bundle

import com.hikvision.hikconnect.sdk.app.BaseActivity

/** Hosts the attendance device list, as the cloud service tab's attendance entry opens it. */
class AttendanceDeviceListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(unnamed.R.string.attendance_device_list_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, AttendanceDeviceListFragment()).commitNow()
        }
    }
}
