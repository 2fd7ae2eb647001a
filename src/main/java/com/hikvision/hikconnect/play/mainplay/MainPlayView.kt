/*
 * Customizes a play window: it keeps a 2-unit border whose color follows the window's selection
 * state and the layout's window count, and turns two playback failure codes into failure messages.
 * The selection observer is added in onAttached and removed in onDetached, so border updates only
 * run while the view is attached.
 */
package com.hikvision.hikconnect.play.mainplay

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import unnamed.R

class MainPlayView(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int) : PlayView(context, attrs, defStyleAttr) {

    override val playIconResId: Int = R.drawable.play_play_selector

    /**
     * Used only when this window is selected and the layout shows more than one window; every
     * other case uses singleWindowBorderColor.
     */
    private val multiWindowBorderColor: Int = context.resources.getColor(R.color.c3)
    private val singleWindowBorderColor: Int = context.resources.getColor(R.color.preview_surface_color)

    init {
        borderWidth = 2
    }


    override fun onAttached() {
        super.onAttached()
        // observeForever has no lifecycle owner, so the matching removeObserver in onDetached is
        // what stops updates; without it the observer would keep firing after the view is
        // detached.
        selectedWindow.observeForever(borderUpdater)
    }

    override fun onDetached() {
        super.onDetached()
        selectedWindow.removeObserver(borderUpdater)
    }

    @Suppress("NestedLambdaShadowedImplicitParameter")
    private val borderUpdater = Observer<Boolean> {
        // Example: selected with windowCount 4 gives c3; selected with one window, or with no
        // playLayout (count treated as 0), gives the same color as unselected, so a lone window
        // shows no highlight.
        val color = if (it) {
            // 选中
            if (playLayout?.windowCount ?: 0 > 1) {
                // 多窗
                multiWindowBorderColor
            } else {
                // 单窗
                singleWindowBorderColor
            }
        } else {
            // 未选中
            singleWindowBorderColor
        }
        borderColor = color
    }


    override fun onPlayFailure(errorCode: Int) {
        super.onPlayFailure(errorCode)

        // Copied into a local val so the smart cast to PlaybackSource holds inside the when
        // branches.
        val playSource = playSource
        when {
            // For 400043 a message is shown only in cloud playback mode; other playback modes keep
            // whatever the superclass call did.
            errorCode == 400043 && playSource is PlaybackSource -> {
                if (playSource.playbackMode ==
                        PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                    showFailure(
                            context.getString(R.string.cloud_null_record_file_play_view_tip),
                            false)
                }
            }
            errorCode == 1000001 && playSource is PlaybackSource -> {
                showFailure(
                        context.getString(R.string.kNetDvrErrorNoSupport),
                        false)
            }
        }
    }
}
