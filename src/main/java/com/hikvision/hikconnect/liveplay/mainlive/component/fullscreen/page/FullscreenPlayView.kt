/*
 * Shows a fullscreen button on the play view and, when tapped, opens the fullscreen live play
 * activity for the current camera. updateFullscreenButton recomputes the button's visibility on
 * play start, on a new controller and on configuration changes; stopping or loading hides the
 * button. A tap reads the play source and controller, sets needsRelease on the hosting fragment,
 * and passes the camera pair and the video height-to-width ratio to the new activity.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.fullscreen.page

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.CollectionUtils
import unnamed.PlayCallback
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.R

/**
 * FullscreenPlayView
 *
 */
open class FullscreenPlayView(context: Context) : ComponentPlayView(context), PlayCallback {
    /**
     * Play controller of the current base controller, or null when none is set.
     */
    val playController: PlayController?
        get() = controller?.playController

    init {
        setCallback(this)
        setContentView(R.layout.fullscreen_play_view)

        findViewById<ImageButton>(R.id.fullscreen_button).setOnClickListener { view ->
            val playSource = getPlaySource()
            val controller = playController
            // A tap does nothing without a controller, a play source or play info.
            if (controller == null || playSource == null || !CollectionUtils.isNotNull(playSource.playInfo)) {
                return@setOnClickListener
            }
            val component = getComponent()
            val baseFragment = component.getFragment()
            baseFragment.needsRelease = true

            val cameraItem = playSource.playInfo
            val deviceCamera = cameraItem!!.getDevicePair()

            // Ratio is height over width; for example, height 1920 and width 1080 give about 1.78.
            openFullscreen(context, deviceCamera, controller.videoHeight / controller.videoWidth.toFloat(), baseFragment)
        }
    }

    override fun onPlayStopped() = findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.GONE)

    override fun onPlayLoading() = findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.GONE)

    override fun onPlayStarted() = updateFullscreenButton(playController)

    override fun setController(controller: PlayController3?) {
        super.setController(controller)
        // Uses the new controller's play controller at once, so the button matches it right after
        // the swap.
        updateFullscreenButton(controller?.playController)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation may have changed, and landscape hides the button.
        updateFullscreenButton(this.playController)
    }

    fun updateFullscreenButton(controller: PlayController?) {
        val findViewById = findViewById<ImageButton>(R.id.fullscreen_button)
        val playSource = getPlaySource()
        val cameraItem = playSource?.playInfo
        // True only when play info is present and the camera is not local.
        val isRemoteCamera = playSource != null && cameraItem != null && !cameraItem.isLocal
        fun buttonVisibility(): Int {
            // The button shows only for a non-local camera, outside landscape, while playing,
            // with taller-than-wide video. The width check also keeps the click's ratio from
            // dividing by zero.
            if (!isRemoteCamera) return View.GONE
            val context = context
            if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && controller != null && controller.isPlaying && controller.videoWidth > 0 && controller.videoHeight > controller.videoWidth) return View.VISIBLE
            return View.GONE
        }
        findViewById.visibility = buttonVisibility()

    }

    companion object {
        /**
         * open full screen
         */
        private fun openFullscreen(context: Context, deviceCamera: SimpleDeviceCameraPair, ratio: Float, fragment: PlayFragment) {
            val intent = Intent(context, FullScreenLivePlayActivity::class.java)
                    .putExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", deviceCamera)
                    .putExtra("com.hikvision.hikconnect.EXTRA_RATIO", ratio)
            // Started from the fragment; zero animations make the switch with no transition.
            fragment.startActivity(intent)
            fragment.activity?.overridePendingTransition(0, 0)
        }
    }
}
