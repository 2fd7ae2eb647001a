/*
 * Base live-play component that gives subclasses defaults: a listener that ignores every callback,
 * and no message handling.
 */
package unnamed

import android.os.Message

/**
 *
 * 直播相关组件基类
 */
open class LivePlayComponent2(livePlayController: PlayerControl) : BaseLiveComponent(livePlayController) {
    override fun onComponentCreated() {
        // A listener that ignores every callback is added when the component is created.
        addPlayListener(EmptyLivePlayListener())
    }

    /**
     * Returning false reports the message as not consumed. A subclass may override this to react
     * to messages.
     */
    override fun handleMessage(i: Int, message: Message): Boolean {
        return false
    }

    /**
     * 空的播放监听
     */
    private class EmptyLivePlayListener : LivePlayCallback {
        override fun onStatusChanged(status: Int) {}
        override fun onFullScreenChanged(to: Boolean, byLand: Boolean) {}
        override fun onVolumeChanged(volume: Int) {}
        override fun onStop() {}
        override fun onProgressChanged(progress: Int) {}
        override fun onRelease() {}
        override fun onPause() {}
    }
}
