/*
 * Abstract play-page component registered under the TRAFFIC key. It has no page UI or play views
 * and creates a TrafficController for each play controller. Each call to calculateSpeedKbps sums
 * the growth in stream flow of every visible controller since the last call. It reports each
 * non-zero growth to TrafficCounter, flagged by whether Wi-Fi is disconnected, adds the sum to
 * totalFlow and returns the rate. The first call only starts the clock.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * 流量
 */
abstract class TrafficComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    var totalFlow = 0L
    var lastSampleTime = 0L

    override fun getComponentKey(): ComponentKey = ComponentKey.TRAFFIC

    /**
     * 创建手机端全屏组件
     */
    override fun createPortraitUi(): ComponentAttachable? = null

    /**
     * 创建横屏全屏组件
     */
    override fun createLandscapeUi(): ComponentAttachable? = null

    /**
     * 创建相关控制器
     */
    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController? {
        return TrafficController(playController)
    }

    /**
     * 创建竖屏播放视图
     */
    override fun createPortraitComponent(playView: Context): ComponentPlayView? = null

    /**
     * 创建横屏播放视图
     */
    override fun createLandscapeComponent(playView: Context): ComponentPlayView? = null

    /**
     * 计算实时码流
     */
    fun calculateSpeedKbps(): Float {
        // A zero lastSampleTime marks the first sample, which has no interval to divide by, so the
        // call only records the time and returns 0.
        if (lastSampleTime == 0L) {
            lastSampleTime = SystemClock.elapsedRealtime()
            return 0f
        }
        val nowTime = SystemClock.elapsedRealtime()
        val interval = nowTime - lastSampleTime
        lastSampleTime = nowTime
        var totalInterval = 0L
        // 可见视图的流量统计
        val controllers = getVisibleControllers<TrafficController>()
        for (trafficController in controllers) {
            // An inactive stream reads as 0, and the clamp below turns the resulting drop into no
            // growth.
            val streamFlow = if (trafficController.isStreamActive) {
                trafficController.playController.streamFlow
            } else {
                0L
            }
            var dFlow = streamFlow - trafficController.lastFlow
            // A counter that went down, for example when a stream stops, counts as 0 rather than
            // reducing the totals.
            if (dFlow < 0) {
                dFlow = 0
            }
            trafficController.lastFlow = streamFlow
            if (dFlow > 0) {
                TrafficCounter.getInstance().addFlow(dFlow, !NetworkManager.getInstance().isWifiConnected())
            }
            totalInterval += dFlow
        }
        totalFlow += totalInterval
        // With integer math, 51200 flow over an interval of 500 ms gives 1000*51200/500 = 102400
        // per second, and 102400/1024 returns 100.0. A zero interval, from two calls in the same
        // millisecond, returns 0.
        val totalSpeedKbps = if (interval > 0L) 1000 * totalInterval / interval else 0L
        return totalSpeedKbps / 1024f
    }
}
