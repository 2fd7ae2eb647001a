package com.hikvision.hikconnect.playback.timebar.page

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import com.hikvision.hikconnect.playui.base.page.PlaybackComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import unnamed.ChannelNamePlayComponent
import unnamed.PlayPageConfig
import unnamed.PlayRecordPageConfig
import unnamed.PlaybackPanelComponent

/**
 * The time-bar page's components: under the windows, the selected window's day of records on a
 * time line with its date and calendar; on each window, its camera's name; the record component,
 * whose button page sits over the windows' top end.
 */
class TimeBarPlaybackComponentManager(fragment: TimeBarPlaybackFragment, componentLayout: ReferenceLayout?) :
    PlaybackComponentManager(fragment, componentLayout) {

    init {
        addComponents(PlaybackPanelComponent(fragment), ChannelNamePlayComponent(fragment), PlayRecordPageConfig(fragment))
        addButtonPages(fragment)
    }

    /** Each button page (a [PlayPageConfig] component's): its buttons in a grid of its columns and rows. */
    private fun addButtonPages(fragment: TimeBarPlaybackFragment) {
        val root = fragment.getPlayLayout()?.parent as? FrameLayout ?: return
        components.filterIsInstance<PlayPageConfig>().forEach { config ->
            val factory = config.getPlayViewFactory()
            val grid = GridLayout(root.context).apply {
                columnCount = config.getColumnCount()
                rowCount = config.getRowCount()
            }
            (0 until factory.getItemCount()).forEach { grid.addView(factory.obtainView(root.context, it)) }
            root.addView(grid, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            factory.bindAllViews()
        }
    }
}
