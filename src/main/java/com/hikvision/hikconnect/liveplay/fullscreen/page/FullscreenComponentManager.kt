/*
 * Tracks the selected play window for the full-screen page and wires operation buttons from
 * components that implement FragmentPresenterContract into the fragment's layout. When a component
 * attaches, each button its AlarmHintView creates takes the place of the matching placeholder
 * view, and a click goes to onButtonClick with the current window. A lastClickTime shared by all
 * listeners drops clicks that come within 150 ms of the last handled one. Selecting a different
 * window, or a refresh, calls refresh on every component's operation button.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.base.page.ComponentManager
import unnamed.CameraState
import unnamed.FragmentPresenterContract
import unnamed.AlarmHintView
import unnamed.FullscreenZoomPlayViewFactory as FullscreenZoomViewFactory
import unnamed.PlayComponent
import unnamed.R

@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlivefullscreen.FullScreenComponentManager}")
class FullscreenComponentManager(fullscreenLivePlayFragment: FullscreenLivePlayFragment) : ComponentManager(fullscreenLivePlayFragment) {
    /**
     * Shared by every operation button's listener, so the debounce spans all buttons of all
     * components, not each button alone; it is set only after a click reaches onButtonClick.
     */
    private var lastClickTime: Long = 0L

    init {
        //添加通用组件
        // The zoom is the newer full-screen page's (FullscreenZoomPlayViewFactory). The play, window
        // mode, talk, screen button and sound components stand nowhere or on the older player core
        // (LivePlayView and its controllers), which this page doesn't use: the windows play through
        // the play fragment itself, and the page's own screen button closes it.
        addComponents(
            FullscreenZoomViewFactory(fragment)
        )
    }

    override fun getSelectedWindow(): CameraState? {
        return currentWindow
    }

    override fun attachComponent(component: PlayComponent) {
        super.attachComponent(component)
        // Buttons need a context to be created; without one the component is still attached but
        // gets no buttons and no refresh here.
        if (fragment.context != null) {
            if (component is FragmentPresenterContract) {
                if (component.getOperationButton() != null) {
                    val operationButton: AlarmHintView = component.getOperationButton()!!
                    val count: Int = operationButton.getButtonCount()
                    if (count > 0) {
                        var i = 0
                        while (i < count) {
                            // 每个按钮的点击回调持有各自创建的按钮
                            val button = operationButton.createButton(fragment.context!!, i)
                            // The loop variable is a var that the lambda would share; copying it
                            // gives each listener its own fixed button number.
                            val index = i
                            button.setOnClickListener(object : View.OnClickListener {
                                private fun handleOperationClick(index: Int, button: View, v: View) {
                                    // Example: a click at 1000 ms after one handled at 900 ms
                                    // gives 100 < 150 and is dropped; a click at 1050 ms gives 150
                                    // and goes through.
                                    if (SystemClock.elapsedRealtime() - lastClickTime < 150L) {
                                        return
                                    }

                                    // With no selected window the click does nothing and does not
                                    // restart the debounce.
                                    currentWindow?.let {
                                        operationButton.onButtonClick(index, button, it)
                                        lastClickTime = SystemClock.elapsedRealtime()
                                    }
                                }

                                override fun onClick(v: View) {
                                    handleOperationClick(index, button, v)
                                }
                            })

                            button.setTag(R.id.tag_key_path, component.javaClass.kotlin.simpleName)
                            // The placeholder is looked up in the fragment's view by the id the
                            // component gives for this index; if none is found, the button is
                            // created and wired but never added to the layout.
                            val tempPointer: View? = fragment.view?.findViewById(operationButton.getButtonPlaceholderId(i))
                            if (tempPointer != null) {
                                //更新布局属性
                                button.layoutParams = tempPointer.layoutParams
                                val parent: ViewGroup = tempPointer.parent as ViewGroup
                                // Re-inserting at the placeholder's child position keeps the
                                // button in the same place among its siblings; this index shadows
                                // the button index only inside this block, and the listener
                                // already holds its own copy.
                                val index: Int = parent.indexOfChild(tempPointer)
                                parent.removeView(tempPointer)
                                parent.addView(button, index)
                            }

                            i++
                        }
                    }
                    // Runs once per attach, even when the component reports zero buttons.
                    operationButton.refresh()
                }
            }
        }
    }

    override fun setSelectedWindow(cameraState: CameraState?) {
        // Only a real change triggers the base update and a button refresh; selecting the same
        // window again, null included, does nothing.
        if (currentWindow != cameraState) {
            super.setSelectedWindow(cameraState)
            refreshOperationButtons()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        refreshOperationButtons()
    }

    /**
     * Components that don't implement the contract or return no operation button are skipped.
     */
    private fun refreshOperationButtons() {
        for (component in components) {
            if (component !is FragmentPresenterContract) continue
            if (component.getOperationButton() == null) continue
            component.getOperationButton()!!.refresh()
        }
    }
}
