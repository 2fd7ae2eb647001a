package com.hikvision.hikconnect.playui.base.component.ptz.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import unnamed.PlayCallback
import unnamed.PlayModeListener
import unnamed.PtzControllerBase
import unnamed.R
import unnamed.ViewIdConstants
import kotlin.math.abs

/**
 * The live page's PTZ page over the selected window: the pad turns the camera towards the quarter touched while it is
 * held, the zoom buttons zoom while held, and the preset row goes to, sets or clears the preset of
 * the number typed. Closing it gives the fixed button bar back its full set of buttons.
 */
open class PtzFragment : ComponentFragment(), PlayCallback, PlayModeListener {

    private val ptz: PtzControllerBase? get() = controller as? PtzControllerBase

    /** The command held down, -1 for none. */
    private var held = -1

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ptz_portrait_page, container, false)

    /** The landscape page keeps its zoom buttons on its "more" panel, so it has no zoom row. */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        addCallback(this)
        val camera = sourceInfo
        view.findViewById<View>(ViewIdConstants.ptz_focal_length_layout)?.visibility =
            if (camera?.supportsPtzZoom() == true) View.VISIBLE else View.GONE
        view.findViewById<View>(ViewIdConstants.preset_layout).visibility =
            if (camera?.supportsPreset() == true) View.VISIBLE else View.GONE
        view.findViewById<View>(ViewIdConstants.ptz_control_circle).setOnTouchListener { pad, event ->
            val dx = event.x - pad.width / 2f
            val dy = event.y - pad.height / 2f
            hold(if (abs(dx) > abs(dy)) (if (dx < 0) LEFT else RIGHT) else (if (dy < 0) UP else DOWN), event)
        }
        view.findViewById<View>(ViewIdConstants.ptz_add_btn)?.setOnTouchListener { _, event -> hold(ZOOM_IN, event) }
        view.findViewById<View>(ViewIdConstants.ptz_minus_btn)?.setOnTouchListener { _, event -> hold(ZOOM_OUT, event) }
        // The controllers name the preset commands so: go to, set and clear.
        view.findViewById<View>(ViewIdConstants.ptz_preset_get).setOnClickListener { presetIndex()?.let { ptz?.startPtzCommand(it, false) } }
        view.findViewById<View>(ViewIdConstants.ptz_preset_set).setOnClickListener { presetIndex()?.let { ptz?.setPtzZoom(it) } }
        view.findViewById<View>(ViewIdConstants.ptz_preset_del).setOnClickListener { presetIndex()?.let { ptz?.setPtzDirection(it) } }
        view.findViewById<View>(ViewIdConstants.close_button).setOnClickListener {
            ptz?.disableFixedButtonBar()
            component?.hideByView()
        }
    }

    /** Starts the command when pressed and stops it when let go. */
    fun hold(command: Int, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                held = command
                ptz?.startPtz(command, false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (held >= 0) {
                ptz?.startPtz(held, true)
                held = -1
            }
        }
        return true
    }

    private fun presetIndex(): Int? =
        view?.findViewById<EditText>(R.id.ptz_preset_index)?.text?.toString()?.toIntOrNull()?.takeIf { it > 0 }

    /** The window's stream changed and the controller closed the page. */
    override fun onStreamChanged() {
        ptz?.disableFixedButtonBar()
    }

    companion object {
        // The direction and zoom commands of the device command SDK.
        const val UP = 0
        const val DOWN = 1
        const val LEFT = 2
        const val RIGHT = 3
        const val ZOOM_IN = 8
        const val ZOOM_OUT = 9
    }
}
