package com.hikvision.hikconnect.checkrisk.event

/**
 * Sent when the account risk check has finished.
 */
class CheckRiskFinishEvent
