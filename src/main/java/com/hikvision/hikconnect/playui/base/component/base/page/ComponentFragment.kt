package com.hikvision.hikconnect.playui.base.component.base.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.base.frame.BaseCacheFragment
import unnamed.ComponentAttachable
import unnamed.DeviceCameraItem
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.PlayController3
import unnamed.PlayPageController

/**
 * Fragment bound to a PlayPageController. It follows controller switches through a listener and
 * starts and stops the controller with its cached view.
 */
open class ComponentFragment : BaseCacheFragment(), ComponentAttachable {

    var ready = false

    open val compnent: PlayPageController?
        get() {
            return component
        }

    open val controller: PlayController3?
        get() {
            return this.lifecycleController
        }
    var component: PlayPageController? = null
    val mComponent: PlayPageController? get() = component

    /** The page's component, under the name the landscape bar and the page indicator give it. */
    val playComponent: PlayPageController? get() = component
    private var lifecycleController: PlayController3? = null
    @JvmField var visible = false
    private val lazyHandler by lazy { Handler(Looper.getMainLooper()) }
    private val callbacks = ArrayList<PlayCallback>()
    /**
     * Held in a field so the same instance can be removed from the component in onDestroyView.
     */
    private val listener = object : PlayComponent.ControllerListener<PlayController3> {
        // Moves the registered callbacks from the old controller to the new one.
        override fun onControllerSwitched(oldController: PlayController3?, newController: PlayController3?) {
            callbacks.forEach {
                oldController?.removeCallback(it)
            }
            callbacks.forEach {
                newController?.addCallback(it)
            }
            // Goes through the open setController, so subclasses see each switch.
            setController(newController)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller?.onStop()
        callbacks.forEach {
            controller?.removeCallback(it)
        }
        // Detaches from the component so a destroyed view no longer receives controller switches.
        compnent?.controllerListeners?.remove(listener)
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isAttached(): Boolean {
        return isAdded
    }

    override fun clearComponent() {
    }

    override fun release() {
        // Throws NullPointerException if no component was attached.
        compnent!!.hide()
    }

    override fun attachComponent(component: PlayPageController?) {
        this.component = component
        component?.addControllerListener(listener)
        setController(this.component?.currentController)
    }


    /**
     * Null for any source that is neither playback nor live.
     */
    protected open val playSource: DeviceCameraItem?
        get() {
            return when (currentSource) {
                is PlaybackSource -> {
                    (currentSource as? PlaybackSource)?.playInfo
                }
                is LivePlaySource -> {
                    (currentSource as? LivePlaySource)?.playInfo
                }
                else -> {
                    null
                }
            }
        }

    /** The camera of the current source, for the page's sub-components. */
    val sourceInfo: DeviceCameraItem?
        get() = playSource

    val sourcePlaySource: PlaySource?
        get() = currentSource

    open fun getHandler(): Handler {
        return this.lazyHandler
    }

    open fun getPlayFragment(): PlayFragment? {
        // Safe cast: null if the parent is absent or not a PlayFragment.
        return this.parentFragment as? PlayFragment
    }

    protected open val currentSource: PlaySource?
        get() {
            return compnent?.currentSource
        }

    /** The page's view, under each name the pages give this step; null shows none. */
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createComponentView(inflater, container, savedInstanceState)

    open fun createComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateComponentView(inflater, container, savedInstanceState)

    open fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /** Sets up a view that [createContentView] built, then [initView] runs. */
    open fun initContentView(view: View, savedInstanceState: Bundle?) {
        onContentViewCreated(view, savedInstanceState)
    }

    open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreated2(view, savedInstanceState)
    }

    open fun onViewCreated2(view: View, savedInstanceState: Bundle?) {
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun createView(inflater: LayoutInflater): View? = createContentView(inflater, null, null)

    override fun initViews(view: View) {
        initContentView(view, null)
        initView(view, null)
        onComponentViewCreated(view, null)
        onViewCreated4(view, null)
        afterViewCreated(view, null)
        onViewCreated9(view, null)
        onActivityCreated(view, null)
    }

    /** Runs once the page's views are set up, for the pages that hook in under these names. */
    open fun onViewCreated9(view: View, savedInstanceState: Bundle?) {
    }

    open fun onActivityCreated(view: View, savedInstanceState: Bundle?) {
    }

    /** Runs after every other set-up step, for pages that hook in under this name. */
    open fun afterViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /** Runs last, once the page's views are set up, for pages that hook in under this name. */
    open fun onViewCreated4(view: View, savedInstanceState: Bundle?) {
    }

    /** Runs once the page's views are set up, for pages that hook the component in here. */
    open fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onViewReady(view: View) {
        // Pairs with onStop in onDestroyView.
        controller?.onStart()
    }

    open fun addCallback(callback: PlayCallback) {
        this.callbacks.add(callback)
        // Uses the open controller getter, so an overriding subclass decides where the callback
        // goes.
        this.controller?.addCallback(callback)
    }

    protected open fun setController(controller: PlayController3?) {
        this.lifecycleController = controller
    }
}
