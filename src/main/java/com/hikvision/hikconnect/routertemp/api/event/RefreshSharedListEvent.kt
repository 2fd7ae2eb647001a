package com.hikvision.hikconnect.routertemp.api.event

/**
 * Tells the pages listing shared devices that the shares changed.
 */
class RefreshSharedListEvent
