/*
 * Portrait talk panel for the main preview. It inflates its layout, slides in and out from the
 * bottom, and gives the base IntercomFragment the talk, push-to-talk, status text and ring views.
 * On every start, clearComponent places the content block according to the owning play fragment's
 * page count. On every stop, it cancels a pending delayedCheck on the main-thread handler and
 * zeroes that margin again.
 */
package com.hikvision.hikconnect.play.mainplay.component.intercom.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hikvision.hikconnect.library.view.RingView
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.component.intercom.page.IntercomFragment
import com.hikvision.hikconnect.utils.Utils

import unnamed.R
import unnamed.ViewIdConstants

/**
 * 主预览模块 talk 组件UI
 *
 * @ModuleName:
 *     MainIntercomPortraitFragment
 */
class MainIntercomPortraitFragment : IntercomFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.main_intercom_portrait_layout, container, false)
    }

    override fun getTalkButton(): View = view?.findViewById<View>(ViewIdConstants.close_button)!!

    override fun getPttButton(): View = view?.findViewById<View>(ViewIdConstants.control_button)!!

    override fun clearComponent() {
        // Returns without any change while the fragment is detached, because dp2px needs a
        // context.
        val context = context ?: return
        // For example, a page count of 2 gives a 60dp top margin. A count of 1, or no play
        // fragment at all (counted as 0), gives 40dp.
        if ((getPlayFragment()?.getPageCount() ?: 0) > 1) {
            // The content layout must exist and its params must be RelativeLayout params;
            // otherwise this cast throws.
            val layoutParams = view?.findViewById<ConstraintLayout>(ViewIdConstants.content_layout)?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = Utils.dp2px(context, 60f)
            // The params are assigned back so the view is laid out again with the new margin.
            view?.findViewById<ConstraintLayout>(ViewIdConstants.content_layout)?.layoutParams = layoutParams
        } else {
            val layoutParams = view?.findViewById<ConstraintLayout>(ViewIdConstants.content_layout)?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = Utils.dp2px(context, 40f)
            view?.findViewById<ConstraintLayout>(ViewIdConstants.content_layout)?.layoutParams = layoutParams
        }
    }

    override fun getTalkStatusText(): TextView = view?.findViewById<TextView>(ViewIdConstants.intercom_text)!!

    override fun getRingView(): RingView? = view?.findViewById(ViewIdConstants.intercom_ring)

    override fun getPlayFragment(): MainPlayFragment? = super.getPlayFragment() as MainPlayFragment?

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation =
        if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
        }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the margin follows the page count at that moment.
        clearComponent()
    }

    override fun onStop() {
        super.onStop()
        // Removes a queued delayedCheck so that it does not run while the fragment is stopped.
        handler.removeCallbacks(delayedCheck)
        val layoutParams = view?.findViewById<ConstraintLayout>(ViewIdConstants.content_layout)?.layoutParams as ViewGroup.MarginLayoutParams
        // Clears the top margin so clearComponent sets it again from the page count when the
        // fragment starts again.
        layoutParams.topMargin = 0
    }

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun checkComponents(fragment: MainIntercomPortraitFragment) {
        val overlay = fragment.getPlayFragment()
        if (overlay != null && overlay.isVisible && overlay.isAdded) {

        }
    }

    private val delayedCheck = Runnable {
        checkComponents(this)
    }

}
