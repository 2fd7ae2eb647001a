package com.hikvision.hikconnect.liveplay.vis.component.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.LayoutIds5
import unnamed.PlayController3
import unnamed.ViewIds8

class VisMainOperatePadLandscapeView(playView: Context) : VisMainOperateView(playView) {

    /**
     * The initial false is written to the backing field, so the setter's view changes first run
     * through onFullScreenChanged. Every assignment reapplies them, even when the value is
     * unchanged.
     */
    private var fullScreen = false
        set(isFullScreen) {
            field = isFullScreen
            val controller = getController()
            // Without a controller lockState is 0, and the bottom margin is then left alone in
            // both modes.
            val lockState = controller?.lockController?.getLockState() ?: 0
            if (isFullScreen) {
                updateQualityButton()
                backButton?.visibility = View.VISIBLE
                fullscreenButton?.visibility = View.GONE
                if(lockState > 0) {
                    setContainerBottomMargin(0f)
                }

                val videoWidth = playController?.videoWidth ?: 0
                val videoHeight = playController?.videoHeight ?: 0

                // A landscape video hides intercom in full screen. With no playController both
                // sizes are 0, so intercom stays visible.
                if(videoWidth > videoHeight) {
                    intercomButton?.visibility = View.GONE
                } else {
                    intercomButton?.visibility = View.VISIBLE
                }

            } else {
                intercomButton?.visibility = View.VISIBLE
                qualityButton?.visibility = View.GONE
                backButton?.visibility = View.GONE
                fullscreenButton?.visibility = View.VISIBLE
                if(lockState > 0) {
                    setContainerBottomMargin(60f)
                }
            }

        }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        fullScreen = isFullScreen
    }

    init {
        setupViews(LayoutIds5.vis_main_operate_land_view)
    }

    /**
     * Back is only shown in full screen. INVISIBLE keeps its layout space.
     */
    override fun applyControlsShown() {
        if (fullScreen) {
            backButton?.visibility = View.VISIBLE
        } else {
            backButton?.visibility = View.INVISIBLE
        }
        container?.visibility = View.VISIBLE
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // The component's fragment must be a VisLivePlayFragment. It is resolved once, when
        // listeners are bound.
        val fragment = component.fragment as VisLivePlayFragment
         backButton?.setOnClickListener {
            fragment.df(74)
            getController()?.onBackClick()
        }
        qualityButton?.setOnClickListener {
            getController()?.onQualityClick()
        }

        fullscreenButton?.setOnClickListener {
            getController()?.onFullscreenClick()
        }
        // Deferred by post so the margin is set once the button's view has been attached. It uses
        // 60 dp with a lock and 0 otherwise, regardless of full screen.
        fullscreenButton?.post {
            val controller = getController()
            val lockState = controller?.lockController?.getLockState() ?: 0
            if(lockState > 0) {
                setContainerBottomMargin(60f)
            } else {
                setContainerBottomMargin(0f)
            }
        }
    }

    /**
     * The container's params must be MarginLayoutParams. They are reassigned so the new margin is
     * applied.
     */
    fun setContainerBottomMargin(dp: Float) {
        val container = container ?: return

        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = Utils.e(context, dp)
        container.layoutParams = params
    }


    override fun getBackButton(): ImageButton? =
        findViewById(ViewIds8.back_btn)


    override fun getFishEyeButton(): ImageButton? =
        null


    override fun getContainer(): ExtConstraintLayout? =
        findViewById(ViewIds8.lan_operate_items_container)

    override fun getCaptureButton(): ImageButton? =
        findViewById(ViewIds8.capture_btn)

    override fun getRecordButton(): ImageView? =
        findViewById(ViewIds8.record_btn)

    override fun getRecordingButton(): ImageView? =
        findViewById(ViewIds8.recording_btn)

    override fun getRecordButtonLayout(): ViewGroup? =
        findViewById<FrameLayout>(ViewIds8.record_button_layout)

    override fun getQualityButton(): ImageButton? =
        findViewById(ViewIds8.quality_btn)

    override fun getIntercomButton(): ImageButton? =
        findViewById(ViewIds8.intercom_btn)

    override fun getPlayButton(): ImageButton =
        findViewById(ViewIds8.play_btn)

    override fun getPlayController(): PlayController3? {
        return super.getPlayController()
    }

    override fun setController(controller: PlayController3?) {
        super.setController(controller)
    }

    override fun getFullscreenButton(): ImageButton? =
        findViewById(ViewIds8.fullscreen_btn)

    /**
     * INVISIBLE keeps layout space, so showing again causes no relayout.
     */
    override fun hideControls() {
        backButton?.visibility = View.INVISIBLE
        container?.visibility = View.INVISIBLE
    }
}
