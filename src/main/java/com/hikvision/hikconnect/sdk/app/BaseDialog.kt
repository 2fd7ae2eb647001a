package com.hikvision.hikconnect.sdk.app

/** The app's dialog base, under the name the download tip imports. */
typealias BaseDialog = com.hikvision.hikconnect.base.frame.BaseDialog
