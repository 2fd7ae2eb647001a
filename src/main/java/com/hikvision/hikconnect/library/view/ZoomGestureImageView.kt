package com.hikvision.hikconnect.library.view

/** The zoomable picture view of the previews: the panel's ZoomGestureImageView. */
typealias ZoomGestureImageView = com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
