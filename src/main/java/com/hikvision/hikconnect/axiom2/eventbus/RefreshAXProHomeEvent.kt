package com.hikvision.hikconnect.axiom2.eventbus

/** The AX PRO home is to read the panel again. */
class RefreshAXProHomeEvent
