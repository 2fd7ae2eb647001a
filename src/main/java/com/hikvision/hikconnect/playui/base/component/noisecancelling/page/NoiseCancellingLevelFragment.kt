package com.hikvision.hikconnect.playui.base.component.noisecancelling.page

import com.hikvision.hikconnect.play.mainplay.component.noisecancelling.page.NoiseCancellingLandscapeFragment

/** The noise cancelling page names its level list so in either orientation. */
typealias NoiseCancellingLevelFragment = NoiseCancellingLandscapeFragment
