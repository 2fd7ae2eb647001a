/*
 * Shows a status card over the player that labels the current play mode (live, main playback or
 * event playback) with matching text and indicator art, and hides it while recording. initViews
 * positions the card for the orientation, registers the fragment as play-mode and source-change
 * listener and as record callback, then applies the current mode. The cached playMode lets the
 * record callbacks restore the card for the last known mode. The main layout is hidden whenever
 * the play sources count as empty. refreshTraffic turns the component's rate into text for the
 * rate label.
 */
package com.hikvision.hikconnect.play.mainplay.component.ststus.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.traffic.page.TrafficFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.utils.Utils
import unnamed.PlayComponent
import unnamed.PlaySourceUtils
import unnamed.R
import unnamed.RecordCallback
import unnamed.TrafficComponent
import unnamed.ViewIdConstants

class MainStatusPlayFragment : TrafficFragment(), PlayComponent.PlayModeListener, PlayComponent.SourceChangeListener, RecordCallback {

    private var statusText: TextView? = null
    /**
     * Last mode seen from the component or onPlayModeChanged; onRecordStopped and onRecordSaved
     * reapply it after recording hid the card.
     */
    private var playMode: PlayMode? = null

    override fun initViews(view: View) {
        component?.addPlayModeListener(this)
        statusText = view.findViewById(ViewIdConstants.play_view_status_tv)
        // 读取方向，区分横竖屏
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // 调整位置
        if (isLandscape) {
            // Landscape sets only the top margin to 50dp and portrait only the bottom margin to
            // 0dp; the other margin keeps its layout value. Assigning layoutParams back triggers a
            // relayout with the new margin.
            val params =
                requireView().findViewById<CardView>(ViewIdConstants.status_view_layout)
                    .layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = Utils.dp2px(context, 50f)
            requireView().findViewById<CardView>(ViewIdConstants.status_view_layout).layoutParams =
                params
        } else {
            val params =
                requireView().findViewById<CardView>(ViewIdConstants.status_view_layout)
                    .layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = Utils.dp2px(context, 0f)
            requireView().findViewById<CardView>(ViewIdConstants.status_view_layout).layoutParams =
                params
        }

        addCallback(this)

        // 订阅源头变化，用于控制显隐

        component?.addSourceChangeListener(this)
        // The card is forced visible first because updateStatusForMode never shows it, only hides
        // it for an unknown or null mode, such as when component is null.
        requireView().findViewById<CardView>(ViewIdConstants.status_view_layout).visibility =
            View.VISIBLE
        updateStatusForMode(component?.getPlayMode())
        playMode = component?.getPlayMode()
        // isEmpty is null when component or its fragment is missing; only a definite true hides
        // the main layout, so null leaves it visible.
        val isEmpty = component?.getFragment()?.playSources
            ?.isEmpty()
        if (isEmpty == true) {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility =
                View.VISIBLE
        }
    }

    override fun createView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container here.
        val view = inflater.inflate(R.layout.main_status_play_view, null,false)
        return view
    }

    /**
     * Listeners are removed before super so later mode or source changes do not reach requireView
     * on a destroyed view.
     */
    override fun onDestroyView() {
        component?.removePlayModeListener(this)
        component?.removeSourceChangeListener(this)
        super.onDestroyView()
    }

    override fun onPlayModeChanged(mode: PlayMode) {
        this.playMode = mode
        updateStatusForMode(mode)
    }

    override fun onSourceSelected(source: PlaySource) {
    }

    /**
     * 播放源改变
     */
    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // The main layout is hidden only when both checks return true; if either source fails its
        // check the layout is shown.
        val isEmpty = PlaySourceUtils.checkOldSource(oldSource) && PlaySourceUtils.checkNewSource(newSource)
        if (isEmpty) {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility =
                View.VISIBLE
        }
    }

    /**
     * For each of the three known modes the traffic card is shown when the inherited visible flag
     * is false and hidden when it is true. Any other mode, including null, hides both the status
     * card and the traffic card.
     */
    fun updateStatusForMode(mode: PlayMode?) {
        when (mode) {
            PlayMode.LIVE_PLAY_MAIN -> {
                // 直播
                statusText?.setText(R.string.play_view_indicator_live)

                if (!visible) {
                    requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                        View.GONE
                }

                view?.findViewById<View>(ViewIdConstants.indicator)
                    ?.setBackgroundResource(R.drawable.live_play_indicator)
            }

            PlayMode.PLAY_BACK_MAIN -> {
                // 普通回放
                statusText?.setText(R.string.live_playback)
                if (!visible) {
                    requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                        View.GONE
                }

                view?.findViewById<View>(ViewIdConstants.indicator)
                    ?.setBackgroundResource(R.drawable.main_playback_indicator)
            }

            PlayMode.PLAY_BACK_EVENT -> {
                // 事件回放
                statusText?.setText(R.string.tab_event_log)
                if (!visible) {
                    requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                        View.GONE
                }

                view?.findViewById<View>(ViewIdConstants.indicator)
                    ?.setBackgroundResource(R.drawable.event_playback_indicator)
            }

            else -> {

                // 默认隐藏
                view?.findViewById<CardView>(ViewIdConstants.status_view_layout)?.visibility =
                    View.GONE
                requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility =
                    View.GONE

            }
        }
    }

    /**
     * 显示视图
     */
    override fun onRecordStopped() {
        // Both end-of-recording callbacks bring the status card back and reapply the cached mode,
        // which also resets the traffic card.
        view?.findViewById<CardView>(ViewIdConstants.status_view_layout)?.visibility =
            View.VISIBLE
        updateStatusForMode(playMode)
    }

    /**
     * 显示视图
     */
    override fun onRecordSaved(filePath: String?, thumbnailPath: String?, saved: Boolean) {
        view?.findViewById<CardView>(ViewIdConstants.status_view_layout)?.visibility =
            View.VISIBLE
        updateStatusForMode(playMode)
    }

    /**
     * 隐藏视图
     */
    override fun onRecordStarted() {
        // Recording hides the status card and the traffic card regardless of mode.
        view?.findViewById<CardView>(ViewIdConstants.status_view_layout)?.visibility =
            View.GONE
        requireView().findViewById<CardView>(ViewIdConstants.traffic_layout).visibility = View.GONE
    }

    override fun showTraffic(rate: String, total: String) {
        // Only the rate is written to rate_text.
        requireView().findViewById<AppCompatTextView>(ViewIdConstants.rate_text).text = rate
    }

    override fun refreshTraffic() {
        // If component is not a TrafficComponent, or is null, rate and total fall back to zero.
        val rateKbps = (component as? TrafficComponent)?.calculateSpeedKbps() ?: 0f
        val totalBytes = (component as? TrafficComponent)?.totalFlow ?: 0L
        // The switch point is 1024³ = 1073741824 bytes: 1610612736 bytes gives "1.50 GB", while
        // 524288000 bytes gives "500.00 MB " with its trailing space. String.format uses the
        // default locale, so the decimal separator may be a comma.
        val totalMb = if (totalBytes >= 1024 * 1024 * 1024) {
            String.format("%.2f GB", totalBytes / (1024.0 * 1024.0 * 1024.0))
        } else {
            String.format("%.2f MB ", totalBytes / (1024.0 * 1024))
        }
        // A rate of 12.5 becomes "12.50 k/s".
        val rateString = String.format("%.2f k/s", rateKbps)
        showTraffic(rateString, totalMb)
    }
}
