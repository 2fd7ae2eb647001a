package unnamed

import com.hikvision.hikconnect.liveplay.ring.component.operate.RingOperateComponent

/** The ring page's call buttons' component, which holds the refuse (the cloud is told, the page closes). */
typealias RingRefuseController = RingOperateComponent
