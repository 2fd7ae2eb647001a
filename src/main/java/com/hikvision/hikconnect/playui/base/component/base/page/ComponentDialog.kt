/*
 * Hosts a play page as a dialog bound to a PlayPageController and follows whichever
 * PlayController3 that component currently points at. attachComponent stores the component,
 * registers a listener for controller switches and takes the current controller as the one to
 * drive. Callbacks given to addCallback are kept in a list, so they can move to each new
 * controller on a switch and be removed on teardown. The view lifecycle drives that controller:
 * onViewCreated starts it and onDestroyView stops it. Closing the dialog goes through the
 * component's hide rather than the dialog's own dismissal.
 */
package com.hikvision.hikconnect.playui.base.component.base.page

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.base.frame.BaseDialog
import unnamed.ComponentAttachable
import unnamed.DeviceCameraItem
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.PlayController3
import unnamed.PlayPageController

open class ComponentDialog : BaseDialog(), ComponentAttachable {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    var component: PlayPageController? = null
    private var lifecycleController: PlayController3? = null
    @JvmField var visible = false
    private val callbacks = ArrayList<PlayCallback>()
    /** Kept so the same instance can be removed from the component in onDestroyView. */
    private val controllerListener = object : PlayComponent.ControllerListener<PlayController3> {
        // Moves the registered callbacks from the old controller to the new one.
        override fun onControllerSwitched(oldController: PlayController3?, newController: PlayController3?) {
            // Removing from the old controller before adding to the new one keeps each callback on
            // a single controller at a time.
            callbacks.forEach {
                oldController?.removeCallback(it)
            }
            callbacks.forEach {
                newController?.addCallback(it)
            }
            // Updating this field makes onDestroyView stop and clean up the controller in use at
            // that moment, not the one that was current at attach time.
            lifecycleController = newController
        }
    }

    /** The controller of the window the page serves. */
    open val controller: PlayController3?
        get() = dialogComponent

    /** The same controller, under the name the more buttons page reads it. */
    val dialogComponent: PlayController3?
        get() = component?.currentController

    /** The dialog's size and where it sits, applied when it shows. */
    fun setDialogSize(width: Int, height: Int, gravity: Int) {
        this.width = width
        this.height = height
        this.gravity = gravity
    }

    fun setWindowLayout(width: Int, height: Int, gravity: Int) = setDialogSize(width, height, gravity)

    open fun getSourceInfo(): DeviceCameraItem? {
        // Only playback and live sources carry playInfo; any other source, or no component, gives
        // null.
        return when (playSource) {
            is PlaybackSource -> {
                (playSource as? PlaybackSource)?.playInfo
            }
            is LivePlaySource -> {
                (playSource as? LivePlaySource)?.playInfo
            }
            else -> {
                null
            }
        }
    }

    open fun getPlayFragment(): PlayFragment? {
        // A null parent gives null, but a parent of any other fragment type makes this cast throw.
        return parentFragment as PlayFragment?
    }

    protected open val playSource: PlaySource?
        get() {
            return component?.currentSource
        }

    open fun addCallback(callback: PlayCallback) {
        this.callbacks.add(callback)
        // Adding to the current controller now, as well as to the list, means the callback works
        // at once and still follows later switches.
        lifecycleController?.addCallback(callback)
    }

    override fun isAttached(): Boolean {
        return isAdded
    }

    override fun attachComponent(component: PlayPageController?) {
        this.component = component
        // The non-null assertion makes a null component throw here, before any controller is
        // taken.
        component!!.addControllerListener(controllerListener)
        lifecycleController = this.component?.currentController
    }

    override fun clearComponent() {
    }

    override fun dismiss() {
        // Dismissal is handed to the component, so the component decides how the page is hidden.
        component?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleController?.onStop()
        callbacks.forEach {
            lifecycleController?.removeCallback(it)
        }
        component?.controllerListeners?.remove(controllerListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a component that has opened is asked to hide, so a dialog closed before it opened
        // does not trigger another hide.
        if (component?.hasOpened == true) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleController?.onStart()
    }

    @Throws(IllegalAccessException::class)
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // This and the other FragmentManager-based show methods always throw, so the dialog cannot
        // be added through a transaction or a manager here.
        throw IllegalAccessException(" Please use show() ")
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        throw IllegalAccessException(" Please use show() ")
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun show(manager: FragmentManager, tag: String?) {
        throw IllegalAccessException(" Please use show() ")
    }
}
