/*
 * Bottom dialog listing split options of 1, 4, 9, 12 and 16 windows, with one click handler shared
 * by all of them. When the view is created, it registers itself as listener for each option and
 * the cancel button, colours the option that matches the component's current window mode, and
 * hides the 9, 12 and 16 options in playback mode. A click logs an event whose code depends on
 * visible, writes the chosen WindowMode into the presenter's live data and dismisses.
 */
package com.hikvision.hikconnect.playui.base.component.windowmode.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import unnamed.CommonHelpers
import unnamed.R

class WindowModePortraitFragment : WindowModeSelectFragment(), View.OnClickListener {

    /**
     * Every branch except else dismisses; a null presenter skips the write, but the dialog still
     * closes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.window_mode_option_1 -> {


                // visible selects between two event codes for the same option; the same pattern
                // repeats for each option.
                if (visible) {
                    CommonHelpers.logAppBtnEvent(110409)
                } else {
                    CommonHelpers.logAppBtnEvent(110012)
                }
                presenter?.getWindowModeLiveData()?.setValue(WindowMode.ONE)
                dismiss()
            }
            R.id.window_mode_option_4 -> {

                if (visible) {
                    CommonHelpers.logAppBtnEvent(110410)
                } else {
                    CommonHelpers.logAppBtnEvent(110013)
                }
                presenter?.getWindowModeLiveData()?.setValue(WindowMode.FOUR)
                dismiss()
            }
            R.id.window_mode_option_9 -> {
                // Checked again at click time, so in playback mode this option never sets 9, 12 or
                // 16 windows and only dismisses.
                if (!isPlaybackMode()) {

                    if (visible) {
                        CommonHelpers.logAppBtnEvent(110411)
                    } else {
                        CommonHelpers.logAppBtnEvent(110014)
                    }
                    // The presenter is looked up lazily, so the first write may be the point where
                    // it is resolved from the play fragment.
                    presenter?.getWindowModeLiveData()?.setValue(WindowMode.NINE)
                }
                dismiss()
            }
            R.id.window_mode_option_12 -> {
                if (!isPlaybackMode()) {

                    if (visible) {
                        CommonHelpers.logAppBtnEvent(110412)
                    } else {
                        CommonHelpers.logAppBtnEvent(110015)
                    }
                    presenter?.getWindowModeLiveData()?.setValue(WindowMode.TWELVE)
                }
                dismiss()
            }
            R.id.window_mode_option_16 -> {
                if (!isPlaybackMode()) {

                    if (visible) {
                        CommonHelpers.logAppBtnEvent(110413)
                    } else {
                        CommonHelpers.logAppBtnEvent(110016)
                    }
                    presenter?.getWindowModeLiveData()?.setValue(WindowMode.SIXTEEN)
                }
                dismiss()
            }
            R.id.cancel_btn -> {

                dismiss()

            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog)
        // Full width, content height, anchored to the bottom of the screen.
        setDialogSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment adds the returned view itself.
        return layoutInflater.inflate(
            R.layout.window_mode_bottom_dialog_layout, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All six listeners point at this fragment's onClick, which dispatches by view id.
        view.findViewById<Button>(R.id.cancel_btn).setOnClickListener(this)

        view.findViewById<TextView>(R.id.window_mode_option_1)
            .setOnClickListener(this)

        view.findViewById<TextView>(R.id.window_mode_option_4)
            .setOnClickListener(this)

        view.findViewById<TextView>(R.id.window_mode_option_9)
            .setOnClickListener(this)

        view.findViewById<TextView>(R.id.window_mode_option_12)
            .setOnClickListener(this)

        view.findViewById<TextView>(R.id.window_mode_option_16)
            .setOnClickListener(this)

        // Only the current mode is coloured c3; other options keep their layout colour, and a null
        // component or unlisted mode highlights nothing.
        when (component?.windowMode) {

            WindowMode.ONE -> {
                requireView().findViewById<TextView>(R.id.window_mode_option_1)
                    .setTextColor(resources.getColor(R.color.c3))
            }
            WindowMode.FOUR -> {
                requireView().findViewById<TextView>(R.id.window_mode_option_4)
                    .setTextColor(resources.getColor(R.color.c3))
            }
            WindowMode.NINE -> {
                requireView().findViewById<TextView>(R.id.window_mode_option_9)
                    .setTextColor(resources.getColor(R.color.c3))
            }
            WindowMode.TWELVE -> {
                requireView().findViewById<TextView>(R.id.window_mode_option_12)
                    .setTextColor(resources.getColor(R.color.c3))
            }
            WindowMode.SIXTEEN -> {
                requireView().findViewById<TextView>(R.id.window_mode_option_16)
                    .setTextColor(resources.getColor(R.color.c3))
            }
            else -> {

            }
        }

        // Visibility is set in both branches, so the shown options match the play mode at the time
        // the view is created.
        if (isPlaybackMode()) {
            view.findViewById<TextView>(R.id.window_mode_option_9).visibility = View.GONE
            view.findViewById<TextView>(R.id.window_mode_option_12).visibility = View.GONE
            view.findViewById<TextView>(R.id.window_mode_option_16).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.window_mode_option_9).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.window_mode_option_12).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.window_mode_option_16).visibility = View.VISIBLE

        }
    }
}
