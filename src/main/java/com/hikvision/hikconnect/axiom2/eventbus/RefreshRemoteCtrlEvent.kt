package com.hikvision.hikconnect.axiom2.eventbus

/** A remote control was taken off its user (or the panel): the pages listing it drop it. */
class RefreshRemoteCtrlEvent(val id: Int? = null)
