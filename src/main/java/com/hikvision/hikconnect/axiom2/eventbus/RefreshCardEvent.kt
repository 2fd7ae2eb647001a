package com.hikvision.hikconnect.axiom2.eventbus

/** A card was taken off its user (or the panel): the pages listing it drop it. */
class RefreshCardEvent(val id: Int? = null)
