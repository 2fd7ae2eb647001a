/*
 * Inflates the main capture layout and, once the content view exists, sets the bottom margin of
 * its capture frame so that the frame sits above the bottom bar when the inherited showBottomBar
 * flag is on.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.capture.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hikvision.hikconnect.playui.base.component.capture.page.CaptureFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.R

internal class MainCaptureFragment : CaptureFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_capture_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        (requireView().findViewById<FrameLayout>(R.id.capture_layout).layoutParams as ViewGroup.MarginLayoutParams?)?.let {
            it.bottomMargin = Utils.dp2px(
                context,
                if (showBottomBar) 60f else 15f
            )
        }
    }
}
