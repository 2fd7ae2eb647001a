package com.hikvision.hikconnect.push.callback

/** Where the push SDK hands its log events (none are handed here: nothing logs through it). */
interface IPushLogCallback<T : IPushLogEvent>
