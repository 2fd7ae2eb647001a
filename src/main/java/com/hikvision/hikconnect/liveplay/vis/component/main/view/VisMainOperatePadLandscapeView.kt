/*
 * Builds the tablet landscape operate bar: it inflates the landscape layout on construction and
 * reconfigures its buttons whenever onFullScreenChanged changes the fullScreen property. Each view
 * getter calls findViewById on every access, so it returns null if the layout lacks that id. When
 * the controller reports doors, the button container's bottom margin is 60 dp in windowed mode and
 * 0 in fullscreen. bindClickListeners sets the first margin in a posted block. There is no fisheye
 * button.
 */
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
import unnamed.PlayController3
import unnamed.R

class VisMainOperatePadLandscapeView(playView: Context) : VisMainOperateView(playView) {

    /**
     * The setter does all the work: each assignment rereads the door count and the video size and
     * then sets the button visibility.
     */
    private var fullScreen = false
        set(isFullScreen) {
            field = isFullScreen
            val controller = getController()
            // This is 0 when the controller or its unlock is null, and then the margin is left
            // unchanged.
            val lockState = controller?.unlock?.getDoorCount() ?: 0
            if (isFullScreen) {
                updateQualityButton()
                backButton?.visibility = View.VISIBLE
                fullscreenButton?.visibility = View.GONE
                if(lockState > 0) {
                    setContainerBottomMargin(0f)
                }

                val videoWidth = getPlayController()?.getVideoWidth() ?: 0
                val videoHeight = getPlayController()?.getVideoHeight() ?: 0

                // The intercom button is hidden only for wider-than-tall video; an unknown size (0
                // by 0) keeps it visible.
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
        setupViews(R.layout.vis_main_operate_land_view)
    }

    /**
     * INVISIBLE rather than GONE keeps the back button's layout space in windowed mode.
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
        // The hosting fragment must be a VisLivePlayFragment, or this cast throws.
        val fragment = getComponent().fragment as VisLivePlayFragment
         backButton?.setOnClickListener {
            fragment.updateTopOffset(74)
            getController()?.exitFullscreen()
        }
        qualityButton?.setOnClickListener {
            getController()?.switchQuality()
        }

        fullscreenButton?.setOnClickListener {
            getController()?.onFullscreenClick()
        }
        // This is deferred to the view's message queue, so it runs after binding finishes. Unlike
        // the setter, it also writes a 0 dp margin when there are no doors.
        fullscreenButton?.post {
            val controller = getController()
            val lockState = controller?.unlock?.getDoorCount() ?: 0
            if(lockState > 0) {
                setContainerBottomMargin(60f)
            } else {
                setContainerBottomMargin(0f)
            }
        }
    }

    /**
     * The dp value is converted to pixels, and the params are reassigned so the new margin takes
     * effect. It does nothing if the container is absent.
     */
    fun setContainerBottomMargin(dp: Float) {
        val container = container ?: return

        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = Utils.dp2px(context, dp)
        container.layoutParams = params
    }


    override val backButton: ImageButton? get() =
        findViewById(R.id.back_btn)


    override val fishEyeButton: ImageButton? get() =
        null


    override val container: ExtConstraintLayout? get() =
        findViewById(R.id.lan_operate_items_container)

    override val captureButton: ImageButton? get() =
        findViewById(R.id.capture_btn)

    override val recordButton: ImageView? get() =
        findViewById(R.id.record_btn)

    override val recordingButton: ImageView? get() =
        findViewById(R.id.recording_btn)

    override val recordButtonLayout: ViewGroup? get() =
        findViewById<FrameLayout>(R.id.record_button_layout)

    override val qualityButton: ImageButton? get() =
        findViewById(R.id.quality_btn)

    override val intercomButton: ImageButton? get() =
        findViewById(R.id.intercom_btn)

    override val playButton: ImageButton? get() =
        findViewById(R.id.play_btn)

    override fun getPlayController(): PlayController3? {
        return super.getPlayController()
    }

    override fun setController(controller: PlayController3?) {
        super.setController(controller)
    }

    override val fullscreenButton: ImageButton? get() =
        findViewById(R.id.fullscreen_btn)

    /**
     * INVISIBLE keeps the views' space, so showing them again does not shift the layout.
     */
    override fun hideControls() {
        backButton?.visibility = View.INVISIBLE
        container?.visibility = View.INVISIBLE
    }
}
