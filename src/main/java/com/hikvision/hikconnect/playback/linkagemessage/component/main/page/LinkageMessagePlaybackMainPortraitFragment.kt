/*
 * Portrait main page with the same layout and back handling as the pad page. It offsets the play
 * fragment's layout by 44 dp for the life of its view and clears that offset when the view is
 * destroyed.
 */
package com.hikvision.hikconnect.playback.linkagemessage.component.main.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.R

class LinkageMessagePlaybackMainPortraitFragment : ComponentFragment() {

    /**
     * Lazy, so Utils.dip2px first runs when onContentViewCreated reads it, once a context is
     * available.
     */
    private val topMarginPx = lazy { Utils.dip2px(context, 44F) }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.linkage_message_playback_main_portrait_page,
            container,
            false
        )
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.portrait_title_bar) as TitleBar).apply {
            // The button goes first in leftLayout, and its click is passed on to onBackClick.
            addButton(leftLayout, 0) {
                onBackClick(it)
            }
        }
        (getPlayFragment()?.getPlayLayout()?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMarginPx.value
    }

    /**
     * Delegates to the activity's back press. A detached fragment has no activity, so the call
     * does nothing.
     */
    private fun LinkageMessagePlaybackMainPortraitFragment.onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * The offset is written on the play fragment's layout, which outlives this view, so it is
     * returned to 0 here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (getPlayFragment()?.getPlayLayout()?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
    }
}
