package com.hikvision.hikconnect.msg.event

/** Asks the event list to redraw its rows. */
class RefreshMessageEvent
