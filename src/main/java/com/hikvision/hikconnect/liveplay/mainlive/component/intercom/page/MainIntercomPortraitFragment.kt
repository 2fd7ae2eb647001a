/*
 * Shows the intercom controls in portrait and, while the host play fragment is visible, moves that
 * host's operation bar to sit under the play area, keeping only the share-capture, toolbar and
 * control-bar components. After its content is created, it offsets its own content by the bar's
 * height and posts adjustOperationBar to run 100 ms later on the main thread. adjustOperationBar
 * saves the bar's scroll, narrows componentClasses, re-anchors the bar, removes the other
 * components' views and refreshes with pendingRefresh set. onStop reverses this: it cancels a
 * pending adjustment, re-anchors the bar to the parent's bottom, re-adds every operation view and
 * refreshes with pendingRefresh cleared.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.intercom.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.library.view.RingView
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.liveplay.mainlive.MainLiveComponentManager
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.intercom.page.IntercomFragment
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import kotlin.reflect.KClass
import unnamed.ControlBarComponent
import unnamed.PlayComponent
import unnamed.R
import unnamed.ShareCapturePlayMode
import unnamed.ToolbarComponent

class MainIntercomPortraitFragment : IntercomFragment() {

    /**
     * onContentViewCreated posts this runnable and onStop removes it, so an adjustment still
     * pending is dropped once the fragment stops.
     */
    val layoutHandler = Handler(Looper.getMainLooper())
    val layoutRunnable = Runnable {
        adjustOperationBar(this)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_intercom_portrait_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        val layoutParams = getView()?.findViewById<ConstraintLayout>(R.id.content_layout)!!.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the content down by the operation bar's current height, or by 0 when there is no
        // host or bar; onStop sets it back to 0.
        layoutParams.topMargin = getPlayFragment()?.getOperationBar()?.height ?: 0
        layoutHandler.postDelayed(layoutRunnable, 100)

    }

    override fun getTalkButton(): View {
        return view?.findViewById<View>(R.id.close_button)!!
    }

    override fun getPttButton(): View {
        return view?.findViewById<View>(R.id.control_button)!!
    }

    override fun getTalkStatusText(): TextView {
        return view?.findViewById<TextView>(R.id.intercom_text)!!
    }

    override fun getRingView(): RingView? {
        return view?.findViewById(R.id.intercom_ring)
    }

    override fun getPlayFragment(): MainLivePlayFragment? {
        return super.getPlayFragment() as MainLivePlayFragment?
    }

    /**
     * Slides in from the bottom on enter and out to the bottom on exit, whatever transit and
     * nextAnim are.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {

        return if (enter) AnimationUtils.loadAnimation(
            activity,
            R.anim.slide_in_bottom
        )
        else AnimationUtils.loadAnimation(
            activity,
            R.anim.slide_out_bottom
        )
    }

    override fun onStop() {
        super.onStop()

        layoutHandler.removeCallbacks(layoutRunnable)

        val layoutParams = view?.findViewById<ConstraintLayout>(R.id.content_layout)!!.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0

        // Only a host that is still added gets restored. Inside this block, view, mainHandler and
        // componentManager belong to the host, and the scroll restore is posted rather than run
        // inline.
        getPlayFragment()?.apply {
           if (isAdded) {
               componentClasses = null

               mainHandler.post {
                   restoreOperationBarScroll()
               }

               // Anchor the operation bar back to the bottom of the parent
               val params = view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)?.layoutParams as? ConstraintLayout.LayoutParams
               params?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
               params?.topToTop = ConstraintLayout.LayoutParams.UNSET
               params?.topMargin = 0

               // Clears pendingRefresh, then rebuilds the bar from scratch by adding every view in
               // operationViews back in list order, undoing the removals made in
               // adjustOperationBar.
               pendingRefresh = false

               (componentManager as MainLiveComponentManager?)?.let {
                   it.playFragment.getOperationBar()!!.removeAllViews()
                   for (childView in it.operationViews) {
                       it.playFragment.getOperationBar()!!.addView(childView)
                   }
               }

               (componentManager as MainLiveComponentManager).refresh()

           }
        }


    }


    companion object {
        fun adjustOperationBar(fragment: MainIntercomPortraitFragment) {
            fragment.getPlayFragment()?.apply {
                val keptClasses = arrayOf<KClass<out PlayComponent>>(
                    ShareCapturePlayMode::class,
                    ToolbarComponent::class,
                    ControlBarComponent::class
                )
                // Does nothing unless the host is both visible and added, so a delayed call that
                // arrives after the host has left the screen has no effect.
                if (isVisible && isAdded) {
                    // The bar's horizontal scroll is saved before its children change.
                    scrollOffsetX = view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)!!.scrollX

                    componentClasses = keptClasses

                    // Anchor the operation bar to the top, right below the play layout
                    val params = view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)!!.layoutParams as ConstraintLayout.LayoutParams
                    params.apply {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        val rect = getPlayLayout()?.actualRect
                        val rectHeight = rect?.height() ?: 0
                        // Places the bar below the play area. For example, a play rect 600 high
                        // with operationBarHeight 120 gives topMargin 720; with no play layout the
                        // margin is just 120.
                        topMargin = rectHeight + operationBarHeight
                    }
                    val trashViews = ArrayList<View>()
                    val childCount = view?.findViewById<OperationLayout>(R.id.operation_bar)!!.childCount
                    for (i in 0 until childCount) {
                        val childView = view?.findViewById<OperationLayout>(R.id
                            .operation_bar)!!.getChildAt(i)
                        // A child is dropped only if its tag_key_flag tag is a KClass outside
                        // keptClasses; children with no tag or another tag type stay.
                        val tag = childView.getTag(R.id.tag_key_flag)
                        if (tag is KClass<*> && !keptClasses.contains(tag)) {
                            trashViews.add(childView)
                        }
                    }
                    (componentManager as MainLiveComponentManager?)?.let { componentManager ->
                        val filter: (View) -> Boolean = {
                            trashViews.contains(it)
                        }
                        for (childView in componentManager.operationViews) {
                            if (filter(childView)) {
                                componentManager.playFragment.getOperationBar()!!.removeView(childView)
                            }
                        }
                    }

                    // Sets pendingRefresh before refreshing, the opposite of onStop, and the
                    // refresh runs with componentClasses limited to keptClasses.
                    pendingRefresh = true
                    (componentManager as MainLiveComponentManager).refresh()
                }
            }
        }
    }
}
