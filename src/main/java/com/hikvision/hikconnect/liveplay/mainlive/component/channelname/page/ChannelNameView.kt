/*
 * Shows the current play source's channel name in a text view and hides or shows it according to a
 * Boolean LiveData from the play view, subscribing when displayed and unsubscribing when hidden.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.channelname.page

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import unnamed.R
import unnamed.ViewIdConstants as ViewIds

/**
 * 通道名称显示view
 */
internal class ChannelNameView(playView: Context) : ComponentPlayView(playView) {

    init {
        setContentView(R.layout.channel_name_view)
    }

    /**
     * Kept in a field so that the same instance given to observeForever can later be given to
     * removeObserver. True hides the name and false shows it.
     */
    val observer: Observer<Boolean> = Observer { isHide ->
        updateNameVisibility(isHide!!)
    }

    private fun updateNameVisibility(isHide: Boolean) {
        val channelName = findViewById<TextView>(ViewIds.camera_name)
        channelName.visibility = if (isHide) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onDisplay() {
        super.onDisplay()
        controller?.playController?.getPlayView()?.let {
            it.getChannelNameHidden()?.observeForever(observer)
        }
        val channelName = findViewById<TextView>(ViewIds.camera_name)
        // The text comes from the play source's playInfo; a null anywhere in that chain leaves the
        // text view empty.
        channelName.text = getPlaySource()?.playInfo?.playInfo
        channelName.visibility = View.VISIBLE
    }

    override fun onHide() {
        super.onHide()
        controller?.playController?.getPlayView()?.let {
            // observeForever is not tied to a lifecycle, so this removal is what stops visibility
            // updates after the view is hidden.
            it.getChannelNameHidden()?.removeObserver(observer)
        }
    }

}
