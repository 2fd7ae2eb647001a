/*
 * Live-play component that handles no messages itself. When linked, it adds itself as a listener
 * to the ring-calling presenter found under RING_OPERATE, and does nothing if no presenter is
 * found.
 */
package unnamed

import android.os.Message
import com.hikvision.hikconnect.liveplay.common.ComponentKey

/**
 * 对讲组件
 */
class IntercomComponent(iLivePlayController: PlayerControl) : BaseLiveComponent(iLivePlayController), LivePlayListener{

    override fun handleMessage(i: Int, msg: Message): Boolean {
        return false
    }

    override  fun linkIntercom() {
        val presenter = component?.findComponent<RingCallingPresenter>(ComponentKey.RING_OPERATE)
        presenter?.addListener(this)
    }

}
