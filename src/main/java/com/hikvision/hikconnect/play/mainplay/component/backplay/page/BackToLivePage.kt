/*
 * Shows a back-to-live control on a playback page: for AXIOM devices the back button container is
 * hidden, otherwise it is shown with the preview-channel label and a click switches the component
 * to main live play.
 */
package com.hikvision.hikconnect.play.mainplay.component.backplay.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import unnamed.R
import unnamed.ViewIdConstants

class BackToLivePage : ComponentFragment() {
    override fun createView(inflater: LayoutInflater): View? =
            inflater.inflate(R.layout.main_back_to_live_page_layout, null, false)

    override fun initViews(view: View) {
        // Hide the back button for AXIOM devices
        if (DeviceModelGroup.AXIOM.isBelong(component?.currentSource?.playInfo?.deviceInfoEx?.enumModel)) {
            // Reads views through getView() rather than the view parameter passed to initViews.
            getView()?.findViewById<FrameLayout>(ViewIdConstants.back_button_layout)?.visibility = View.GONE
        } else {
            getView()?.findViewById<FrameLayout>(ViewIdConstants.back_button_layout)?.visibility = View.VISIBLE
            // The !! makes a missing back_to_live_btn throw here, unlike the safe calls on the
            // neighboring lines, which silently skip.
            getView()?.findViewById<AppCompatButton>(ViewIdConstants.back_to_live_btn)!!.setText(R.string.preview_channel)
            getView()?.findViewById<AppCompatButton>(ViewIdConstants.back_to_live_btn)?.setOnClickListener { switchToLivePlay(it) }
        }
    }

    /**
     * The clicked view is ignored; when component is null the click does nothing.
     */
    private fun switchToLivePlay(view: View) {
        component?.setPlayMode(PlayMode.LIVE_PLAY_MAIN)
    }
}
