package com.hikvision.hikconnect.axiom2.eventbus

/** The panel refused the session: its home signs in again. */
class RetryLoginEvent
