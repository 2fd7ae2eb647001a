package unnamed

import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    /** After a door command: the device lists and the entrance pages redraw from the device cache. */
    @JvmStatic
    fun postRefreshEvent(eventBus: EventBus) {
        eventBus.post(RefreshChannelListViewEvent())
        eventBus.post(DoorStatusEvent())
    }
}
