/*
 * Landscape talk panel for the main preview. It inflates its own layout and gives the base
 * IntercomFragment the talk button, push-to-talk button, status text and ring view found in that
 * layout. Once the view exists, it clears one pending handler message on the owning
 * MainPlayFragment and asks that fragment to refresh its overlay.
 */
package com.hikvision.hikconnect.play.mainplay.component.intercom.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.library.view.RingView
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.component.intercom.page.IntercomFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

import unnamed.R
import unnamed.ViewIdConstants

/**
 * 主预览模块 横屏 talk组件UI
 *
 * @ModuleName:
 *     MainIntercomLandscapeFragment
 */
class MainIntercomLandscapeFragment : IntercomFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.main_intercom_landscape_layout, container, false)

    override fun onViewCreated4(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated4(view, savedInstanceState)
        // Casting to MainPlayFragment? keeps null when there is no owner, and the block below is
        // then skipped. An owner of any other type would make this cast throw.
        val playFragment = super.getPlayFragment() as MainPlayFragment?
        playFragment?.apply {
            // Drops any queued message with what = 1 from the owner's handler before the overlay
            // is redrawn.
            handler.removeMessages(1)
            onOverlayRefresh()
        }
    }

    override fun getPlayFragment(): PlayFragment? = super.getPlayFragment() as MainPlayFragment?

    override fun getTalkButton(): View = view?.findViewById<View>(ViewIdConstants.close_button)!!

    /**
     * The !! throws if this is called while the fragment has no view, that is before onCreateView
     * or after the view is destroyed.
     */
    override fun getPttButton(): View = view?.findViewById<View>(ViewIdConstants.control_button)!!

    override fun getTalkStatusText(): TextView = view?.findViewById<TextView>(ViewIdConstants.intercom_text)!!

    /**
     * Unlike the other getters, this one returns null instead of throwing when the view or the
     * ring is missing.
     */
    override fun getRingView(): RingView? = view?.findViewById(ViewIdConstants.intercom_ring)

}
