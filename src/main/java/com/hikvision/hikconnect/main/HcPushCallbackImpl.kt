package com.hikvision.hikconnect.main

import com.hikvision.hikconnect.push.callback.IPushLogCallback
import com.hikvision.hikconnect.push.callback.IPushLogEvent

/** The app's receiver of the push SDK's log events. */
class HcPushCallbackImpl : IPushLogCallback<IPushLogEvent>
