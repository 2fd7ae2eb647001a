/*
 * Shows a bottom panel of one or two door-open buttons, chosen from the lock state that a
 * VisLockController reports, and slides that panel in and out. Two entry points lead to
 * updateControls: setController reads the lock state and posts the update to the main thread, and
 * onViewCreated6 looks up the views and then runs it. The viewCreated flag keeps updateControls
 * from running before the views exist. showControls and hideControls flip the shared hidden flag
 * at once, cancel each other's pending runnable and schedule a 300 ms slide after 100 ms;
 * onDestroyView drops any pending slide. Subclasses supply getOptionCount.
 */
package com.hikvision.hikconnect.liveplay.vis.component.lock.page

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import unnamed.LockControlListener
import unnamed.PlayController3
import unnamed.R
import unnamed.VisLockController

abstract class VisLockPage: ComponentFragment() {

    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Only the values 0, 1 and 2 are handled in updateControls; any other value leaves the panel
     * as it is.
     */
    private var lockState = 0
    /**
     * Starts true and is flipped as soon as show or hide is called, before the animation runs, so
     * a repeated call while a slide is pending does nothing.
     */
    private var hidden = true
    /**
     * setController can run before the view exists, and the lateinit buttons are not assigned
     * until onViewCreated6, so updateControls checks this flag first.
     */
    private var viewCreated = false

    private val showRunnable = Runnable {
        slideUp()
    }

    private val hideRunnable = Runnable {
        slideDown()
    }

    private lateinit var mBtnUnLock1: TextView
    private lateinit var mBtnUnLock2: TextView

    private var optionContainer:View? = null
    fun getUnlockBtn1(): TextView {
        return mBtnUnLock1
    }

    fun getUnlockBtn2(): TextView {
        return mBtnUnLock2
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vis_lock_fragment, container, false)
    }

    override fun onViewCreated6(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        optionContainer = this.view?.findViewById(R.id.cl_option_unlock_container)
        // The buttons are assigned before updateControls runs, which that method needs because it
        // touches them directly.
        mBtnUnLock1 = this.view?.findViewById(R.id.cl_unlock1) as TextView
        mBtnUnLock2 = this.view?.findViewById(R.id.cl_unlock2) as TextView
        updateControls()
    }

    /**
     * A null controller is ignored and the previous one is kept.
     */
    override fun setController(controller: PlayController3?) {

        if(controller==null) {
            return
        }

        this.controller = controller
        addCallback(controlListener)
        if(controller is VisLockController) {
            lockState = controller.getLockState()
            // The update is posted to the main looper, and isAdded is checked because the fragment
            // may have been detached before the post runs.
            uiHandler.post {
                if(isAdded) {
                    updateControls()
                }
            }
        }
    }

    fun showControls() {
        if(hidden) {
            hidden = false
            uiHandler.removeCallbacks(hideRunnable)
            uiHandler.postDelayed(showRunnable,100)
        }
    }

    open fun updateControls() {
        if(!viewCreated) {
            return
        }


        val unlockFunc1 = { _: View ->
            val controller = (this as VisLockAndRelayAndAlarmPage).controller
            if(controller is VisLockController) {
                controller.unlock(0)
            }
        }

        val unlockFunc2 = { _: View ->
            val controller = (this as VisLockAndRelayAndAlarmPage).controller
            if(controller is VisLockController) {
                controller.unlock(1)
            }
        }

        // State 0 slides the panel up only if it is VISIBLE but marked hidden, and otherwise
        // removes it. State 1 shows one button that unlocks index 0. State 2 also shows a second
        // button that unlocks index 1. Both labels use the same open-door string. When the panel
        // is shown, states 1 and 2 first start hiding it.
        when (lockState) {
            0 -> {
                if (optionContainer?.visibility == View.VISIBLE && hidden) {
                    showControls()
                } else {
                    optionContainer?.visibility = View.GONE
                }
            }
            1 -> {
                if(!hidden) {
                    hideControls()
                }
                optionContainer?.visibility = View.VISIBLE
                mBtnUnLock1.visibility = View.VISIBLE
                mBtnUnLock1.text = resources.getString(R.string.action_opendoor)
                mBtnUnLock2.visibility = View.GONE

               mBtnUnLock1.setOnClickListener {
                   unlockFunc1(it)
               }
                Constant.isPad
            }
            2 -> {
                if(!hidden) {
                    hideControls()
                }

                optionContainer?.visibility = View.VISIBLE
                mBtnUnLock1.visibility = View.VISIBLE
                mBtnUnLock1.text = resources.getString(R.string.action_opendoor)
                mBtnUnLock2.visibility = View.VISIBLE
                mBtnUnLock2.text = resources.getString(R.string.action_opendoor)


                mBtnUnLock1.setOnClickListener {
                    unlockFunc1(it)
                }

                mBtnUnLock2.setOnClickListener {
                    unlockFunc2(it)
                }

            }
        }
        
        // The component's current controller is used here, not the field set in setController. A
        // null controller returns from the whole method.
        if(getOptionCount() >0) {
            val controller = component?.currentController ?: return
            if(controller is VisLockController) {
                if(controller.isOpenable()) {
                    showControls()
                }
            }
        }

    }

    fun hideControls() {
        if(!hidden) {
             hidden = true
            uiHandler.removeCallbacks(showRunnable)
            uiHandler.postDelayed(hideRunnable,100)
        }
    }

    // Only these two callbacks are handled; the rest keep the interface defaults.
    private val controlListener: LockControlListener = object:LockControlListener {
        override fun showControls() {
            this@VisLockPage.showControls()
        }

        override fun hideControls() {
            this@VisLockPage.hideControls()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler.removeCallbacks(hideRunnable)
        uiHandler.removeCallbacks(showRunnable)
    }

    /**
     * Positions are in parent coordinates with the panel bottom-aligned. For example, with a
     * parent 800 px high and a panel 200 px high, visibleTop is 600 and the panel animates from y
     * 600 to 800, fully below the parent. If it is already at or past 800, nothing runs. The
     * animation always starts from visibleTop, not from the current y.
     */
    private fun slideDown() {
        val container = optionContainer!!
        val parent = container.parent as View
        val containerHeight = parent.height
        val visibleTop = containerHeight - container.height


        val currentY = container.y
        val targetY = containerHeight.toFloat()

        if (currentY >= targetY) return

        val animator = ObjectAnimator.ofFloat(
            container,
            "y",
            visibleTop.toFloat(),
            targetY
        )
        animator.duration = 300
        animator.start()
    }


    /**
     * This mirrors slideDown. With the same 800/200 sizes, the panel animates from y 800 up to
     * 600, unless its y is already 600 or less.
     */
    private fun slideUp() {
        val container = optionContainer!!
        val parent = container.parent as View
        val containerHeight = parent.height
        val visibleTop = containerHeight - container.height
        val hiddenTop = containerHeight


        val currentY = container.y

        val targetY = visibleTop.toFloat()

        if (currentY <= targetY) return

        val animator = ObjectAnimator.ofFloat(
            container,
            "y",
            hiddenTop.toFloat(),
            targetY
        )
        animator.duration = 300
        animator.start()
    }

    /**
     * A positive count lets updateControls show the panel automatically when the controller is
     * openable.
     */
    abstract fun getOptionCount(): Int
    override fun getController2(): PlayController3? {
        return this.controller
    }
}
