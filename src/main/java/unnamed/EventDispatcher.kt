package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * Hands app events on to the subscribers registered on the default EventBus.
 */
class EventDispatcher private constructor() {
    fun post(event: EventMessage) {
        EventBus.getDefault().post(event)
    }

    companion object {
        @JvmField
        val instance = EventDispatcher()
    }
}
