package com.hikvision.hikconnect.routertemp.api.event

/**
 * Tells the service-provider pages that their lists changed and should be loaded again.
 */
class RefreshListEvent(val flag: Boolean = true)
