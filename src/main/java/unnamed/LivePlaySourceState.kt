/*
 * Fish-eye state for a live source; switching from another live source copies that source's
 * display mode and fish-eye value.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * 直播源状态信息类
 *
 */
class LivePlaySourceState(livePlayController: PlayController) :
    FishEyeParams(livePlayController) {

    /**
     * Resets the value to -1 first, then restores the source's mode and value 20 ms later on the
     * main thread. Other source types are ignored.
     */
    override fun switchSource(src: PlayController3) {
        if (src is LivePlaySourceState) {
            setFishEyeValue(-1)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                // 恢复源的显示模式
                setDisplayMode(src.displayMode)
                // 恢复源的参数值
                setFishEyeValue(src.fishEyeValue)
            }, 20)

        }

    }
}
