package com.hikvision.hikconnect.entrance.main.attend

import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * The attendance statistics page. Nothing opens it yet; while one is open the app's night mode is
 * on (ActivityUtilsService.isNightModeEnabled).
 */
class AttendanceStatisticsActivity : BaseActivity()
