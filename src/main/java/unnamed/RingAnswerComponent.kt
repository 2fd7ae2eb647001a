package unnamed

import com.hikvision.hikconnect.liveplay.ring.component.operate.RingOperateComponent

/** The ring page's call buttons' component, which holds the answer button. */
typealias RingAnswerComponent = RingOperateComponent
