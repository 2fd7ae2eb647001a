package com.hikvision.hikconnect.discovery

import com.hikvision.hikconnect.sdk.app.WebActivity

/** The common web page: one page under a title bar, opened with EXTRA_URL (see WebActivity). */
typealias CommonWebActivity = WebActivity
