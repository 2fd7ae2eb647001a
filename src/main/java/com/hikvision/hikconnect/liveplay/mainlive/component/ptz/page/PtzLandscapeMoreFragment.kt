package com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hikvision.hikconnect.playui.base.component.ptz.page.PtzFragment
import unnamed.PtzTouchListener
import unnamed.R

/**
 * The landscape PTZ page's "more" panel: the zoom buttons, which zoom while held. Their touches go
 * through [PtzTouchListener] to [handleTouch], which hands them to the PTZ page around the panel.
 */
class PtzLandscapeMoreFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ptz_landscape_more_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ptz_more_zoom_in).setOnTouchListener(PtzTouchListener.INSTANCE)
        view.findViewById<View>(R.id.ptz_more_zoom_out).setOnTouchListener(PtzTouchListener.INSTANCE)
    }

    companion object {
        /** A touch on one of the panel's buttons: the command is held while the finger is down. */
        @JvmStatic
        fun handleTouch(view: View, event: MotionEvent) {
            val page = FragmentManager.findFragment<Fragment>(view).parentFragment as? PtzFragment ?: return
            page.hold(if (view.id == R.id.ptz_more_zoom_in) PtzFragment.ZOOM_IN else PtzFragment.ZOOM_OUT, event)
        }
    }
}
