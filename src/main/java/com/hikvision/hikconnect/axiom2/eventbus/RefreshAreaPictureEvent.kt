package com.hikvision.hikconnect.axiom2.eventbus

/**
 * A subsystem's picture was changed.
 */
class RefreshAreaPictureEvent
