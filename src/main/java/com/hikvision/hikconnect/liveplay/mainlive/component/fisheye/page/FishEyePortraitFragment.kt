/*
 * Portrait panel for picking a fisheye camera's placement and display mode, read from and written
 * to the controller cast to FishEyeParams. On view creation it switches the host to a single
 * window, takes focus from the play layout, locks the activity to portrait and syncs the buttons
 * with the current values; onDestroyView restores the focus and the orientation. Clicks go through
 * onClick to the place setters or selectMode, which store the value and then redraw the button
 * states. Wall placement hides the ceiling-only modes and falls back to fisheye if one of them was
 * active.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.main.RootActivity
import unnamed.ColorUtils
import unnamed.FishEyeParams
import unnamed.ImageViewUtils
import unnamed.R
import unnamed.ViewIdConstants as ViewIds
import unnamed.WindowModeProvider

/**
 * 鱼眼相机参数控制 Portrait 模式
 */
internal open class FishEyePortraitFragment : ComponentFragment(), View.OnClickListener {

    /**
     * Evaluated once on first access and then cached. It yields null when there is no play
     * fragment or it is not a WindowModeProvider, and in that case the window mode is left
     * unchanged.
     */
    val lazyPlayHost = lazy {
        getPlayFragment() as? WindowModeProvider
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fisheye_portrait_page, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // Forces a single play window while the panel is open.
        lazyPlayHost.value?.getWindowModeLiveData()?.setValue(WindowMode.ONE)
        // Focus is taken from the play layout here and handed back in onDestroyView.
        getPlayFragment()?.getPlayLayout()?.isFocusable = false
        getPlayFragment()?.getPlayLayout()?.isFocusableInTouchMode = false
        (getPlayFragment()?.activity as RootActivity?)?.setForceRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
        val params = controller as FishEyeParams?
        updatePlaceButtons(params?.placeType ?: 3)
        updateModeButtons(params?.fishEyeMode ?: -1)
        // All nine buttons share this fragment as their listener, and onClick dispatches on the
        // view id.
        requireView().findViewById<ImageButton>(ViewIds.close_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.place_ceiling_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.place_wall_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.fisheye_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.panorama360_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.panorama180_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.ptz_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.cyc_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.sem_button).setOnClickListener(this)
    }

    // mode values by button: -1 fisheye, 2 panorama360, 1 panorama180, 0 ptz, 5 cyc, 4 sem
    fun updateModeButtons(mode: Int) {
        // Nothing is redrawn while the fragment has no context. Only the button whose value equals
        // mode is selected and tinted c3, and the rest get black_a70. For example, mode 2 selects
        // only panorama360. A value that matches none, such as 3, leaves every mode button
        // unselected.
        context?.let {
            val fisheyeButton = requireView().findViewById<ImageButton>(ViewIds.fisheye_button)
            fisheyeButton.isSelected = mode == -1
            // The tint is picked from the isSelected flag set on the line above, so the colour and
            // the selection always agree.
            ImageViewUtils.setTint(
                requireView().findViewById<ImageView>(ViewIds.fisheye_button),
                ColorUtils.getTint(
                    it,
                    if (requireView().findViewById<ImageButton>(ViewIds.fisheye_button).isSelected)
                        R.color.c3
                    else
                        R.color.black_a70
                )
            )
            val panorama360Button = requireView().findViewById<ImageButton>(ViewIds.panorama360_button)
            panorama360Button.isSelected = mode == 2
            ImageViewUtils.setTint(
                requireView().findViewById<ImageView>(ViewIds.panorama360_button),
                ResourcesCompat.getColorStateList(
                    it.resources,
                    if (requireView().findViewById<ImageButton>(ViewIds.panorama360_button).isSelected)
                        R.color.c3
                    else
                        R.color.black_a70,
                    it.theme
                )
            )
            val panorama180Button = requireView().findViewById<ImageButton>(ViewIds.panorama180_button)
            panorama180Button.isSelected = mode == 1
            ImageViewUtils.setTint(
                requireView().findViewById<ImageView>(ViewIds.panorama180_button),
                ResourcesCompat.getColorStateList(
                    it.resources,
                    if (requireView().findViewById<ImageButton>(ViewIds.panorama180_button).isSelected)
                        R.color.c3
                    else
                        R.color.black_a70,
                    it.theme
                )
            )
            val ptzButton = requireView().findViewById<ImageButton>(ViewIds.ptz_button)
            ptzButton.isSelected = mode == 0
            ImageViewUtils.setTint(
                requireView().findViewById<ImageView>(ViewIds.ptz_button),
                ResourcesCompat.getColorStateList(
                    it.resources,
                    if (requireView().findViewById<ImageButton>(ViewIds.ptz_button).isSelected)
                        R.color.c3
                    else
                        R.color.black_a70,
                    it.theme
                )
            )
            val cycButton = requireView().findViewById<ImageButton>(ViewIds.cyc_button)
            cycButton.isSelected = mode == 5
            ImageViewUtils.setTint(
                requireView().findViewById<ImageView>(ViewIds.cyc_button),
                ResourcesCompat.getColorStateList(
                    it.resources,
                    if (requireView().findViewById<ImageButton>(ViewIds.cyc_button).isSelected)
                        R.color.c3
                    else
                        R.color.black_a70,
                    it.theme
                )
            )
            val semButton = requireView().findViewById<ImageButton>(ViewIds.sem_button)
            semButton.isSelected = mode == 4
            ImageViewUtils.setTint(
                requireView().findViewById<ImageView>(ViewIds.sem_button),
                ResourcesCompat.getColorStateList(
                    it.resources,
                    if (requireView().findViewById<ImageButton>(ViewIds.sem_button).isSelected)
                        R.color.c3
                    else
                        R.color.black_a70,
                    it.theme
                )
            )
        }
    }

    // place values: 3 ceiling, 1 wall
    fun updatePlaceButtons(place: Int) {
        // Place 3 selects ceiling and shows the panorama180, cyc and sem buttons. Place 1 selects
        // wall and hides them. Any other value selects neither and also hides them.
        requireView().findViewById<ImageButton>(ViewIds.place_ceiling_button).isSelected = place == 3
        requireView().findViewById<ImageButton>(ViewIds.place_wall_button).isSelected = place == 1
        requireView().findViewById<ImageButton>(ViewIds.panorama180_button).visibility = if (place == 3) View.VISIBLE else View.GONE
        requireView().findViewById<ImageButton>(ViewIds.cyc_button).visibility = if (place == 3) View.VISIBLE else View.GONE
        requireView().findViewById<ImageButton>(ViewIds.sem_button).visibility = if (place == 3) View.VISIBLE else View.GONE
        if (place == 1) {
            // modes only offered for ceiling placement fall back to fisheye
            val params = controller as FishEyeParams?
            if (params != null && (params.fishEyeMode == 1
                            || params.fishEyeMode == 5
                            || params.fishEyeMode == 4)) {
                // Stores fisheye in the params and redraws the mode buttons, so a hidden button is
                // not left selected.
                selectMode(-1)
            }
        }
    }

    /**
     * Writes the mode to the params only when a controller exists, then redraws the buttons.
     * Without a controller, only the buttons change.
     */
    fun selectMode(mode: Int) {
        val params = controller as FishEyeParams?
        params?.setFishEyeMode(mode)
        updateModeButtons(mode)
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.close_button) {
            // The close button ends the panel through release(). Every other id stores a placement
            // or picks a mode.
            release()
        } else if (v.id == ViewIds.place_ceiling_button) {
            val params = controller as FishEyeParams?
            params?.setPlaceType(3)
            // The setter runs before the redraw. For wall placement the redraw can also change the
            // stored mode to fisheye.
            updatePlaceButtons(3)
        } else if (v.id == ViewIds.place_wall_button) {
            val params = controller as FishEyeParams?
            params?.setPlaceType(1)
            updatePlaceButtons(1)
        } else if (v.id == ViewIds.fisheye_button) {
            selectMode(-1)
        } else if (v.id == ViewIds.panorama360_button) {
            selectMode(2)
        } else if (v.id == ViewIds.panorama180_button) {
            selectMode(1)
        } else if (v.id == ViewIds.ptz_button) {
            selectMode(0)
        } else if (v.id == ViewIds.cyc_button) {
            selectMode(5)
        } else if (v.id == ViewIds.sem_button) {
            selectMode(4)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Slides the panel up from the bottom on enter and down on exit. The transit and nextAnim
        // arguments are not used.
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
        }
    }

    override fun onDestroyView() {
        // Gives focus back to the play layout and clears the forced orientation before the base
        // class tears the view down.
        getPlayFragment()?.getPlayLayout()?.isFocusable = true
        getPlayFragment()?.getPlayLayout()?.isFocusableInTouchMode = true
        (getPlayFragment()?.activity as RootActivity?)?.setForceRequestedOrientation(null)
        super.onDestroyView()
    }

}
