/*
 * Right-side, full-height dialog for choosing how many playback windows the screen is split into.
 * The offered modes live in one list, windowModes, which the adapter reads. It is filled when the
 * view is created and refilled whenever the component reports a play mode change: five modes for
 * live, two for playback. Tapping a row pushes that mode into the presenter's window mode
 * LiveData, logs a button event and closes the dialog. The current mode's row is tinted c3 and the
 * other rows are white.
 */
package com.hikvision.hikconnect.play.mainplay.component.windowmode.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.windowmode.page.WindowModeSelectFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog
import unnamed.PlayComponent
import unnamed.R
import unnamed.ViewIdConstants

/**
 *<p>
 * 横版画面分割片
 */
class WindowModeLandscapeFragment : WindowModeSelectFragment(), PlayComponent.PlayModeListener {
    /**
     * Each provider runs only on the first read of value, and windowModes copies its entries with
     * addAll, so clearing windowModes never empties the cached provider list.
     */
    val liveModes = lazy(LiveWindowModesProvider)
    val playbackModes = lazy(PlaybackWindowModesProvider)
    /**
     * Backing list for the adapter; after any change to it, notifyDataSetChanged must follow so
     * the rows match.
     */
    val windowModes: MutableList<WindowMode> = mutableListOf()
    val adapter by lazy {
        WindowModeAdapter()
    }

    /**
     * Replaces the whole list. Playback shows ONE and FOUR only, and any other play mode shows all
     * five live modes.
     */
    override fun onPlayModeChanged(newPlayMode: PlayMode) {
        if (newPlayMode.isPlayback()) {
            windowModes.clear()
            windowModes.addAll(playbackModes.value)
            adapter.notifyDataSetChanged()
        } else {
            windowModes.clear()
            windowModes.addAll(liveModes.value)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        // A 300dp-wide panel that fills the height and is anchored to the right edge;
        // STYLE_NO_FRAME drops the standard dialog frame.
        setDialogSize(Utils.dip2px(activity, 300f), WindowManager.LayoutParams.MATCH_PARENT, Gravity.RIGHT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.component_fragment_landscape_select_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Registering here means later play mode changes refill the list. The first fill below
        // uses isPlaybackMode to pick the same two sets.
        component?.addPlayModeListener(this)

        if (isPlaybackMode()) {
            windowModes.addAll(playbackModes.value)
        } else {
            windowModes.addAll(liveModes.value)
        }

        // If there is no context, the list is filled but the RecyclerView gets no layout manager
        // or adapter, so no rows appear.
        val context = context ?: return
        requireView().findViewById<TextView>(ViewIdConstants.dialog_title).setText(R.string.media_play_split_screen_title)
        requireView().findViewById<RecyclerView>(ViewIdConstants.option_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIdConstants.option_list).adapter = adapter
    }

    inner class WindowModeAdapter : RecyclerView.Adapter<WindowModeAdapter.WindowModeViewHolder>() {
        override fun getItemCount(): Int {
            return windowModes.size
        }

        override fun onBindViewHolder(holder: WindowModeViewHolder, position: Int) {
            val mode = windowModes[position]
            val fragment = this@WindowModeLandscapeFragment
            // The row label is the mode's windowCount as a number.
            holder.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv).text = mode.windowCount.toString()
            // A row is highlighted only when its mode equals the component's current window mode.
            // With no component the comparison is against null, so every row is white.
            holder.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv).setTextColor(
                    fragment.resources.getColor(
                            if (mode == fragment.component?.getWindowMode()) R.color.c3
                            else R.color.white
                    )
            )
            holder.itemView.setOnClickListener {
                onOptionClick(fragment, mode, this, it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindowModeViewHolder {
            return WindowModeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_landscape_option_layout, parent, false))
        }

        /**
         * Order of steps: publish the mode to the presenter's LiveData for its observers, rebind
         * every row so the colours are worked out again, log, then dismiss. ONE and FOUR log
         * different event ids when the play mode is PLAY_BACK_MAIN. NINE, TWELVE and SIXTEEN each
         * log one fixed id, and any other mode logs 0.
         */
        private fun onOptionClick(fragment: WindowModeLandscapeFragment, mode: WindowMode, adapter: WindowModeAdapter, view: View) {
            fragment.presenter?.getWindowModeLiveData()?.value = mode
            adapter.notifyDataSetChanged()
            when (mode) {
                WindowMode.ONE -> YsLog.log(AppBtnEvent(if (fragment.component?.getPlayMode() == PlayMode.PLAY_BACK_MAIN) {
                    120014
                } else {
                    110409
                }))
                WindowMode.FOUR -> {
                    YsLog.log(AppBtnEvent(if (fragment.component?.getPlayMode() == PlayMode.PLAY_BACK_MAIN) {
                        120015
                    } else {
                        110410
                    }))
                }
                WindowMode.NINE -> {
                    YsLog.log(AppBtnEvent(110411))
                }
                WindowMode.TWELVE -> {
                    YsLog.log(AppBtnEvent(110412))
                }
                WindowMode.SIXTEEN -> {
                    YsLog.log(AppBtnEvent(110413))
                }
                else -> {
                    YsLog.log(AppBtnEvent(0))
                }
            }
            fragment.dismiss()
        }

        /**
         * Empty holder; rows look up their views by id each time they are bound.
         */
        inner class WindowModeViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}

/**
 * Function objects passed to lazy. Each call builds a new mutable list in a fixed display order.
 */
private object LiveWindowModesProvider : () -> MutableList<WindowMode> {
    override fun invoke(): MutableList<WindowMode> {
        return mutableListOf(WindowMode.ONE, WindowMode.FOUR, WindowMode.NINE, WindowMode.TWELVE, WindowMode.SIXTEEN)
    }
}

private object PlaybackWindowModesProvider : () -> MutableList<WindowMode> {
    override fun invoke(): MutableList<WindowMode> {
        return mutableListOf(WindowMode.ONE, WindowMode.FOUR)
    }
}
