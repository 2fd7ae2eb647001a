/*
 * Landscape title bar of the player: it shows the current source's device name and handles the
 * back button. It registers for source changes when its view is inflated and refreshes the name on
 * every change. Back either leaves the activity or turns the hosting activity to portrait,
 * depending on shouldExitOnBack.
 */
package com.hikvision.hikconnect.play.mainplay.component.title.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.PlayComponent
import unnamed.R
import unnamed.ViewIdConstants

class MainTitleLandscapeFragment : ComponentFragment(), PlayComponent.SourceChangeListener, View.OnClickListener {

    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        component?.addSourceChangeListener(this)
        return inflater.inflate(R.layout.main_title_landscape_layout, container, false)
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshDeviceName()
        // The !! throws if the fragment has no view at this point.
        this.view!!.findViewById<AppCompatImageButton>(ViewIdConstants.back_btn).setOnClickListener(this@MainTitleLandscapeFragment)
    }

    fun refreshDeviceName() {
        view?.findViewById<AppCompatTextView>(ViewIdConstants.device_name_tv)?.run {
            // Any null in the chain sets the text to null, which clears the label instead of
            // keeping the previous device name.
            text = component?.currentSource?.playInfo?.deviceInfo?.deviceName
        }
    }

    override fun onSourceSelected(source: PlaySource) {

    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        refreshDeviceName()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIdConstants.back_btn -> {
                // On a phone, back forces portrait orientation, which leaves the landscape page
                // without closing the activity.
                if (shouldExitOnBack()) {
                    activity?.onBackPressed()
                } else {
                    (component?.fragment?.activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /** A pad shows the page in landscape as its own layout, so back leaves it there; a phone turns back to portrait. */
    private fun shouldExitOnBack(): Boolean = getPlayFragment()?.isCurrentPad == true
}
