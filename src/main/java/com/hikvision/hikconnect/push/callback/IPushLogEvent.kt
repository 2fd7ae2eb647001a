package com.hikvision.hikconnect.push.callback

/** A log event of the push SDK. */
interface IPushLogEvent
