/*
 * Connects a VIS live preview page to its record, capture, intercom, fullscreen, quality, unlock
 * and fisheye components, and relays their events to the page's listeners. initialize() looks up
 * each component by key, registers the three callback objects and then announces
 * onComponentsLoaded. release() removes those callbacks, so it pairs with an earlier initialize()
 * on the same instance. Each callback forwards to an override on this class, which passes the
 * event on to every listener. onFullscreenClick and exitFullscreen change layout, ratio and
 * orientation in opposite directions, and they share the fullscreen component's savedRatio between
 * them.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayAdapter
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.liveplay.visfullscreen.page.VisFullscreenPlayActivity
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * VIS預覽元件控制器
 */
open class VisLiveComponentController(iPlayController: PlayController) : PlayController3(iPlayController), VisLiveComponentListener {

    /**
     * Each of these fields stays null until initialize() runs, and also when the page has no
     * component under the key. Every later use in this class goes through a safe call.
     */
    var record : RecordController? = null
    var capture : PictureCaptureHandler? = null
    var intercom : IntercomController? = null
    var fullscreen : FullscreenController? = null
    var quality : BasePlayPresenter? = null
    var unlock : VisUnlockController? = null
    var fisheye : LivePlaySourceState? = null

    /**
     * 錄製回調
     */
    val recordCallback = object : RecordListener {
        // A null platformId is turned into an empty string, and model1 is dropped before the event
        // is relayed.
        override fun onRecordSaved(platformId: String?, model1: String?, isSuccess: Boolean) {
            this@VisLiveComponentController.onRecordSave(platformId.orEmpty(), isSuccess)
        }

        override fun onRecordStopped() {
            this@VisLiveComponentController.onRecordStop()
        }

        override fun onRecordStarted() {
            this@VisLiveComponentController.onRecordStart()
        }
    }

    /**
     * 語音回調
     */
    val intercomCallback = object : IntercomListener {
        override fun onTalkStopped() {
            this@VisLiveComponentController.onTalkStop()
        }

        override fun onTalkChanged() {
            this@VisLiveComponentController.onTalkChange()
        }

        override fun onTalkStarted() {
            this@VisLiveComponentController.onTalkStart()
        }
    }

    /**
     * 全螢幕回調
     */
    val fullscreenCallback = object : FullscreenListener {
        override fun onFullscreenChanged(isCompressVisible: Boolean) {
            this@VisLiveComponentController.onFullscreenChange(isCompressVisible)
        }
    }


    /**
     * 開始初始化
     */
    override fun initialize() {
        setCallback(this)
        // The cast to a nullable type lets a missing component pass as null, but a component of a
        // different type throws ClassCastException.
        record = getComponent(ComponentKey.RECORD) as RecordController?
        record?.addCallback(recordCallback)

        // capture is only stored here, and no callback is registered on it.
        capture = getComponent(ComponentKey.CAPTURE) as PictureCaptureHandler?

        intercom = getComponent(ComponentKey.INTERCOM) as IntercomController?
        intercom?.addCallback(intercomCallback)

        fullscreen = getComponent(ComponentKey.FULLSCREEN) as FullscreenController?
        fullscreen?.addCallback(fullscreenCallback)

        quality = getComponent(ComponentKey.QUALITY) as BasePlayPresenter?

        unlock = getComponent(ComponentKey.VIS_UNLOCK) as VisUnlockController?
        fisheye = getComponent(ComponentKey.VIS_FISHEYE) as LivePlaySourceState?

        onComponentsLoaded()
    }

    /**
     * 切換畫質: opens the window's quality page, when the page has one.
     */
    fun switchQuality() {
        (quality?.component as? PlayPageController)?.show()
    }

    /**
     * 隱藏畫質元件
     */
    fun hideQualityPanel() {
        (quality?.component as? PlayPageController)?.hide()
    }

    /**
     * UI介面點選全螢幕
     */
    fun onFullscreenClick() {
        // Nothing happens without a fullscreen component, or while both video dimensions are still
        // 0.
        fullscreen?.also {
            Logger2.logDebug("RingFullscreenPlayView", "fullscreen click videoWidth : ${it.playController.videoWidth}  videoHeight : ${it.playController.videoHeight}")
            if(it.playController.videoWidth != 0 || it.playController.videoHeight != 0) {
                // With the scroll layout, fullscreen stays inside this fragment and
                // setFullscreen(true) follows. Without it, portrait video opens a separate
                // activity and landscape video rotates the activity.
                if(Constant.useScrollLayout) {
                    // If the fragment is not a VisLivePlayFragment, only setFullscreen(true) runs.
                    val visFragment = it.component?.fragment
                    if (visFragment is VisLivePlayFragment) {
                        visFragment.updateTopOffset(0)
                        if (Constant.useScrollLayout) {
                            // The cast to ConstraintLayout.LayoutParams is not nullable, so a view
                            // without play_layout throws at this point.
                            val lp = visFragment.view?.findViewById<ScrollPlayLayout>(R.id.play_layout)?.layoutParams as ConstraintLayout.LayoutParams
                            lp.leftToLeft = PARENT_ID
                            // The changed params are assigned back to the view so the new
                            // constraint is applied.
                            visFragment.view?.findViewById<ScrollPlayLayout>(R.id.play_layout)?.layoutParams = lp
                        }

                        // Covers portrait or square video, where ratio = height / width; for
                        // example, 1080 wide by 1920 high gives about 1.78. The adapter's current
                        // ratio is stored in savedRatio first (0 when there is no adapter) so that
                        // exitFullscreen can restore it.
                        if (it.playController.videoHeight >= it.playController.videoWidth) {
                            val ratio = it.playController.videoHeight.toFloat() / it.playController.videoWidth
                            it.savedRatio = (visFragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.ratio ?: 0f
                            (visFragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.updateRatio(ratio)
                            if (Constant.useScrollLayout) {
                                val lp = visFragment.view?.findViewById<ScrollPlayLayout>(R.id.play_layout)?.layoutParams as ConstraintLayout.LayoutParams
                                // The bottom of the play layout is tied to the toolbar divider
                                // line; exitFullscreen ties it back to the parent.
                                lp.bottomToBottom = R.id.vis_toolbar_divide_line
                                visFragment.view?.findViewById<ScrollPlayLayout>(R.id.play_layout)?.layoutParams = lp
                            }
                            // VisPageController components are hidden here, and exitFullscreen
                            // shows them again in the same portrait case.
                            it.component?.components?.forEach { component ->
                                if(component is VisPageController) {
                                    component.hide()
                                }
                            }
                        } else {
                            // For landscape video the ratio is still saved, then 0f is passed to
                            // updateRatio.
                            it.savedRatio = (visFragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.ratio ?: 0f
                            (visFragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.updateRatio(0f)
                        }
                    }
                    it.setFullscreen(true)
                } else if (it.playController.videoHeight >= it.playController.videoWidth) {
                    val ratio = it.playController.videoHeight.toFloat() / it.playController.videoWidth
                    (it.component?.fragment as? VisLivePlayFragment)?.needsRelease = true
                    (it.component?.fragment as? VisLivePlayFragment)?.let { fragment ->
                        // 直向影像改由獨立的全螢幕頁面播放
                        fragment.startActivity(Intent(it.context, VisFullscreenPlayActivity::class.java).also { intent ->
                            intent.putExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", it.playController.getDeviceCamera()!!.getDevicePair())
                            // The camera extra comes from getDeviceCamera()!!, which throws when
                            // the play controller has no camera. The ratio extra is the height /
                            // width value computed above.
                            intent.putExtra("com.hikvision.hikconnect.EXTRA_RATIO", ratio)
                        })
                    }
                } else {
                    (it.component?.fragment as? VisLivePlayFragment)?.also { fragment ->
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        // In the landscape case the activity is forced to landscape, the top
                        // offset is set to 0, and the ratio is saved and then set to 0f before
                        // setFullscreen(true).
                        fragment.updateTopOffset(0)
                        it.savedRatio = (fragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.ratio ?: 0f
                        (fragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.updateRatio(0f)
                    }
                    it.setFullscreen(true)
                }
            }
        }
    }

    /**
     * 取出相機
     */
    override fun getCurrentCamera() : DeviceCameraItem? {
        return playController.getDeviceCamera()
    }

    /**
     * 取出語音狀態
     */
    fun isIntercomTalking() : Boolean? {
        // Returns null when the page has no intercom component.
        return intercom?.isTalking
    }

    /**
     * 退出全螢幕
     */
    fun exitFullscreen() {
        // Unlike onFullscreenClick, this does not check the video size; it runs whenever a
        // fullscreen component exists.
        fullscreen?.also {
            if (Constant.useScrollLayout) {
                ((it.component?.fragment as? VisLivePlayFragment))?.also { fragment ->
                    fragment.updateTopOffset(74)
                    // A top offset of 74 is used in both layout modes to undo the 0 set on entry,
                    // followed by resetLayout.
                    fragment.resetLayout()
                    // Mirrors the portrait branch of onFullscreenClick: the bottom goes back to
                    // the parent, savedRatio is restored and the VisPageController components are
                    // shown again.
                    if (it.playController.videoHeight >= it.playController.videoWidth) {
                        if (Constant.useScrollLayout) {
                            val lp = fragment.view?.findViewById<ScrollPlayLayout>(R.id.play_layout)?.layoutParams as ConstraintLayout.LayoutParams
                            lp.bottomToBottom = PARENT_ID
                            fragment.view?.findViewById<ScrollPlayLayout>(R.id.play_layout)?.layoutParams = lp
                        }
                        (fragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.updateRatio(it.savedRatio)
                        it.component?.components?.forEach { component ->
                            if(component is VisPageController) {
                                component.show()
                            }
                        }
                    } else {
                        (fragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.updateRatio(it.savedRatio)
                    }
                }
            } else {
                (it.component?.fragment as? VisLivePlayFragment)?.also { fragment ->
                    fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // After the orientation returns to portrait, the offset of 74 and the saved
                    // ratio are restored.
                    fragment.updateTopOffset(74)
                    (fragment.getPlayLayout()?.adapter as? VisLivePlayAdapter)?.updateRatio(it.savedRatio)
                }
            }
            // Reached on every path, including when the fragment is not a VisLivePlayFragment.
            it.setFullscreen(false)
        }
    }

    /**
     * This and the relay overrides below cast every entry of listeners to
     * VisLiveComponentListener, so a listener of any other type throws ClassCastException.
     */
    override fun onFullscreenChange(isCompressVisible: Boolean) {
        listeners.forEach {
            (it as VisLiveComponentListener).onFullscreenChange(isCompressVisible)
        }
    }

    override fun onRecordStart() {
        listeners.forEach {
            (it as VisLiveComponentListener).onRecordStart()
        }
    }

    override fun onTalkStart() {
        listeners.forEach {
            (it as VisLiveComponentListener).onTalkStart()
        }
    }

    override fun onTalkStop() {
        listeners.forEach {
            (it as VisLiveComponentListener).onTalkStop()
        }
    }

    /**
     * platformId is never null here, because the record callback turns a null into an empty
     * string.
     */
    override fun onRecordSave(platformId: String, isSuccess: Boolean) {
        listeners.forEach {
            (it as VisLiveComponentListener).onRecordSave(platformId, isSuccess)
        }
    }

    /**
     * Called as the last step of initialize(), after every component field is assigned, so
     * listeners can read them.
     */
    override fun onComponentsLoaded() {
        listeners.forEach {
            (it as VisLiveComponentListener).onComponentsLoaded()
        }
    }

    override fun onTalkChange() {
        listeners.forEach {
            (it as VisLiveComponentListener).onTalkChange()
        }
    }

    override fun onRecordStop() {
        listeners.forEach {
            (it as VisLiveComponentListener).onRecordStop()
        }
    }

    /**
     * Undoes setCallback and the component registrations made in initialize().
     */
    override fun release() {
        // The component fields are not cleared, so methods such as isIntercomTalking still reach
        // the components after release.
        setCallback(null)
        record?.removeCallback(recordCallback)
        intercom?.removeCallback(intercomCallback)
        fullscreen?.removeCallback(fullscreenCallback)
    }
}
