package com.hikvision.hikconnect.liveplay.call

import com.hikvision.hikconnect.liveplay.call.page.CallLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager

/** The components of the call page, laid over its one live window. */
internal class CallComponentManager(fragment: CallLivePlayFragment) : LivePlayComponentManager(fragment)
