/*
 * Takes a snapshot from the live player after checking device support and SD card space. It relays
 * capture results and play state to the child components in items. capture() only asks
 * playerDelegate for a picture; the outcome arrives later through handleCaptureMessage, which on
 * success fans out onCaptureFinished. The registered play callback maps player play and pause onto
 * start and pause of every child.
 */
package unnamed

import android.os.Message
import android.text.TextUtils
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.Utils

class CaptureComponent(livePlayController: PlayerControl) : BaseLiveComponent(livePlayController), PlayComponentListener {

    /**
     * Path of the most recent successful capture, set only in handleCaptureMessage.
     */
    private var lastCapturePath: String? = null

    /**
     * 执行截屏
     * 1.判断设备是否支持截屏
     * 2.判断 sdcard 是否可用
     * 3.判断 sdcard 是否剩余可用空间大于10M
     */
    fun capture() {
        if (isNotSupported()) {
            Utils.showToast(context(), R.string.kNotSupportCaptureAndEnlargeAndFisheye)
            stop()
            return
        }
        (getComponent(ComponentKey.ZOOM) as ZoomComponent?)?.resetZoom()

        if (!StorageUtils.isSdcardAvailable()) {
            // SD卡不可用就跳过
            playerControl().showToast(
                R.string.remoteplayback_SDCard_disable_use
            )
            stop()
            return
        }
        // SD卡剩余空间低于10M无法操作
        if (StorageUtils.getSdcardAvailableSize() < 10 * 1024 * 1024) {
            playerControl().showToast(
                R.string.remoteplayback_capture_fail_for_memory
            )
            stop()
            return
        }

        (getComponent(ComponentKey.ZOOM) as ZoomComponent?)?.resetZoom()

        playerDelegate.capturePicture()
    }

    override fun stop() {
        // Each entry in items is cast to PlayComponentListener, so every item must implement it or
        // the cast throws.
        items.forEach { (it as PlayComponentListener).stop() }
    }

    override fun start() {
        items.forEach { (it as PlayComponentListener).start() }
    }

    override fun pause() {
        items.forEach { (it as PlayComponentListener).pause() }
    }

    /**
     * Returns true for the two capture codes it handles and false for the rest, leaving those
     * messages to other handlers. An empty path on success gets no sound or callbacks.
     */
    override fun handleCaptureMessage(what: Int, msg: Message): Boolean {
        when (what) {
            // 截图失败
            109 -> {
                playerControl().showToast(
                    R.string.remoteplayback_capture_fail
                )
                stop()
            }
            // 截图成功，obj 为图片路径
            108 -> {
                val path = msg.obj as String
                if (!TextUtils.isEmpty(path)) {
                    AudioRouteManager.instance.playSound(1)
                    // 播放一个截屏音效
                    lastCapturePath = path; onCaptureFinished(path)
                }
            }
            else -> return false
        }
        return true
    }

    override fun onCaptureFinished(filePath: String) {
        // Resets the orientation controller, when present, before telling the children.
        orientationController?.reset()

        for (listener in items) {
            (listener as PlayComponentListener).onCaptureFinished(filePath)
        }
    }

    override fun registerListener() {
        addPlayListener(object : LivePlayCallback {
            override fun onPlayStatusChanged(status: Int) {}
            override fun onRecordStatusChanged(status: Int) {}
            override fun onPlay() {
                this@CaptureComponent.start()
            }
            override fun onBufferChanged(status: Int) {}
            override fun onPause() {
                this@CaptureComponent.pause()
            }
            override fun onRecordStopped() {}
            override fun onSizeChanged(flag: Boolean, flag2: Boolean) {}
        })
    }
}
