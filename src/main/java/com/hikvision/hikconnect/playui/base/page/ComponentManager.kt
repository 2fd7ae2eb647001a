/*
 * Coordinates a fragment's play components. It keeps the active list, passes the fragment's
 * lifecycle, configuration, orientation and window-mode changes on to each component, and pushes
 * the selected play source to all of them. setComponents reconciles a new list by key: it releases
 * the components that were dropped, and it starts or resumes only the added ones when the fragment
 * has already reached that lifecycle state. PlayViewHolderCallback links components to play views
 * as recycler holders attach and detach, keeping at most one controller per component and view. A
 * layout listener copies the play layout's rectangle into the component layout, and a click
 * listener toggles page controllers.
 */
package com.hikvision.hikconnect.playui.base.page

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource
import kotlin.jvm.internal.Ref
import unnamed.ComponentController
import unnamed.ControllerBase
import unnamed.ControllerCreatedMessage
import unnamed.GlobalContext
import unnamed.PlayComponent
import unnamed.PlayLogger
import unnamed.PlayPageController
import unnamed.PlaySourceAdapter as PlaySourceAdapterBase
import unnamed.R
import unnamed.WindowModeOwner

/**
 * The constructor registers this manager as an observer of the fragment's lifecycle, so the
 * annotated methods below receive ON_START, ON_RESUME, ON_PAUSE and ON_STOP without further
 * wiring.
 */
abstract class ComponentManager(
    val fragment: PlayFragment,
    layout: ReferenceLayout?
) : LifecycleObserver {

    companion object {
        /**
         * Does nothing once the fragment is no longer added, or when it has no play layout; in
         * both cases the last copied rectangle stays in place.
         */
        private fun updateReferenceRect(manager: ComponentManager) {
            if (!manager.fragment.isAdded) return
            val playLayout = manager.playLayout
            if (playLayout != null) {
                val referenceLayout = manager.componentLayout
                referenceLayout.referenceRect = playLayout.actualRect
            }
        }

        /**
         * The clicked view is not used. Each qualifying page controller flips between shown and
         * hidden according to its own hasOpened flag, so two qualifying controllers each flip
         * independently.
         */
        private fun dispatchClick(manager: ComponentManager, view: View) {
            val list = manager.components
            if (list.isNotEmpty()) {
                for (component in list) {
                    if (component is PlayPageController) {
                        // In landscape a page controller toggles only if it allows portrait
                        // display; otherwise it toggles only if auto-hide is disabled.
                        if (manager.fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                            component.allowsPortraitDisplay() ||
                            manager.fragment.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
                            component.isAutoHideDisabled()) {
                            if (component.hasOpened) {
                                component.hide()
                            } else {
                                component.show()
                            }
                        }
                    }
                }
            }
        }
    }

    inner class PlayViewHolderCallback() : PlaySourceAdapterBase.ViewHolderLifecycleListener {

        /**
         * Only PlayView items are handled. The first loop gives every component its attach step
         * for this view. bindComponents calls are deferred to the second loop, so a controller
         * binds only after every component has attached, and it can see the controllers the others
         * created for this view.
         */
        override fun onHolderAttached(holder: RecyclerView.ViewHolder) {
            val itemView = holder.itemView
            if (itemView is PlayView) {
                val view = itemView
                for (component in this@ComponentManager.components) {
                    // Shared with the pending runnable, which runs after all components are attached
                    val ref = Ref.ObjectRef<ControllerBase?>()
                    ref.element = component.controllerMap[view]
                    // An existing controller from controllerMap is reused. A new one is created
                    // only when the view has a play controller; isLocal defaults to false when
                    // there is no camera info.
                    if (ref.element == null && view.playController != null) {
                        val deviceCameraInfo = view.deviceCameraInfo
                        var isLocalDevice = false
                        if (deviceCameraInfo != null) {
                            isLocalDevice = deviceCameraInfo.isLocal
                        }
                        val controller = component.createController(view.playController!!, isLocalDevice)
                        ref.element = controller
                        controller?.let {
                            it.component = component
                        }
                        if (ref.element != null) {
                            PlayLogger.log(PlayComponent.TAG, ControllerCreatedMessage(view, component))
                            // The controller is stored in the map before listeners are told and
                            // before it is added to the view's play controller, so listeners can
                            // already look it up.
                            component.controllerMap[view] = ref.element as ComponentController
                            for (listener in component.controllerListeners) {
                                listener.onControllerAdded(ref.element as ComponentController)
                            }
                            // Compares by equality with the component's current source; only the
                            // view showing that source supplies the current controller.
                            if (view.playSource == component.currentSource) {
                                component.setCurrentController(ref.element as ComponentController)
                            }
                            view.playController!!.addController(ref.element as ComponentController)
                            // Replaces any earlier pending runnable of this component. The second
                            // loop below clears it and runs it.
                            component.pendingRunnable =
                                Runnable { ref.element?.bindComponents() }
                        }
                    }
                    // Records the view with a null entry so the component tracks it even before
                    // displaying it; an existing entry is left untouched.
                    if (!component.playViewComponents.containsKey(view)) {
                        component.playViewComponents[view] = null
                    }
                    if (component.isSourceEnabled(view.playSource)) {
                        component.displayPlayView(view)
                    }
                    // This may be a reused controller, a newly created one, or null when none
                    // could be made; only a non-null one is told about the attach.
                    val element = ref.element
                    if (element != null) {
                        element.onComponentAttached(component)
                    }
                }
                // The runnable is cleared before it runs, so a nested attach cannot run it a
                // second time.
                for (component in this@ComponentManager.components) {
                    val runnable = component.pendingRunnable
                    if (runnable != null) {
                        component.pendingRunnable = null
                        runnable.run()
                    }
                }
            }
        }

        /**
         * On detach, every component drops the controller it holds for this view.
         */
        override fun onHolderDetached(holder: RecyclerView.ViewHolder) {
            val itemView = holder.itemView
            if (itemView is PlayView) {
                val view = itemView
                for (component2 in this@ComponentManager.components) {
                    component2.removeController(view)
                }
            }
        }
    }

    /**
     * Lets the lifecycle start the components only on the fragment's first ON_START; later starts
     * skip it.
     */
    var firstStart = true
    /**
     * Assigning the same instance again (checked by reference) does nothing. Otherwise every
     * component first takes the source and either applies it or hides for it. Only after all
     * components are updated are source listeners notified, each with its component's
     * currentSource, skipping nulls. For example, with two components, both have applied the
     * source before any listener of the first hears onSourceSelected.
     */
    var currentPlaySource: PlaySource? = null
        set(value) {
            if (field !== value) {
                field = value
                if (components.isNotEmpty()) {
                    for (component in components) {
                        component.setCurrentSource(value)
                        if (component.isSourceEnabled(value)) {
                            component.applySource(value)
                        } else {
                            component.hideByPlaySource(value)
                        }
                    }
                    for (component in components) {
                        for (listener in component.sourceChangeListeners) {
                            component.currentSource?.let { listener.onSourceSelected(it) }
                        }
                    }
                }
            }
        }
    open fun getPlaySource(): PlaySource? = currentPlaySource

    /**
     * Goes through the property setter, so components are updated only when the instance changes.
     */
    open fun setPlaySource(playSource: PlaySource?) {
        currentPlaySource = playSource
    }

    /**
     * setComponents hands this same list to each newly added component, so they all see later
     * additions and removals.
     */
    val components: ArrayList<PlayComponent> = ArrayList<PlayComponent>()
    var clickListener: View.OnClickListener =
        View.OnClickListener {
            dispatchClick(this, it)
        }
    val componentLayout: ReferenceLayout
    /**
     * Each time it is called it recomputes the reference rectangle from the current play layout.
     */
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            updateReferenceRect(this)
        }
    var unitAction: () -> Unit = {}

    val playLayout: PlayLayout?
        get() = fragment.getPlayLayout()

    /**
     * Falls back to the global context while the fragment has no context, for example after it is
     * detached.
     */
    val context: Context
        get() = fragment.context ?: GlobalContext.getInstance().context

    init {
        fragment.lifecycle.addObserver(this)
        // requireContext throws if the fragment is not attached. The built layout is added to the
        // fragment's root view with -1 for width and height (MATCH_PARENT), and only when that
        // root view is a ViewGroup.
        if (layout == null) {
            val context = fragment.requireContext()
            componentLayout = ReferenceLayout(context, null).run {
                id = R.id.play_component_layout
                referenceId = R.id.play_layout_ref
                this
            }
            val view = fragment.view
            if (view is ViewGroup) {
                view.addView(componentLayout, -1, -1)
            }
        } else {
            componentLayout = layout
        }
    }

    /**
     * Replaces the whole set rather than appending: current components whose keys are not passed
     * here are released.
     */
    fun addComponents(vararg components: PlayComponent) {
        setComponents(components.toList())
    }

    fun resumeComponents(newComponents: List<PlayComponent>) {
        for (component in newComponents) {
            component.onResume()
        }
    }

    /**
     * An empty list does nothing, and it does not commit pending transactions either. Each
     * component gets its source before onStart, and the transaction is committed only after every
     * component has started and queued its work.
     */
    fun startComponents(newComponents: ArrayList<PlayComponent>) {
        if (newComponents.isNotEmpty()) {
            for (component in newComponents) {
                attachComponent(component)
                component.onStart()
            }
            // Commit the transaction the page controllers queued for this fragment
            val transaction: FragmentTransaction? = PlayPageController.pendingTransactions[fragment]
            if (transaction != null) {
                // An empty transaction is not committed but is still removed, so it cannot be
                // reused on a later start.
                if (!transaction.isEmpty) {
                    transaction.commit()
                }
                PlayPageController.pendingTransactions.remove(fragment)
            }
            onComponentsAdded(newComponents)
        }
    }

    open fun attachComponent(component: PlayComponent) {
        component.setCurrentSource(getPlaySource())
    }

    open fun dispatchConfigurationChanged(newConfig: Configuration) {
        for (component in components) {
            component.onConfigurationChanged(newConfig)
            // A page that was not open closes on the turn, and with it its source: it serves the selected window again.
            component.setCurrentSource(currentPlaySource)
        }
    }

    /**
     * The landscape check reads the fragment's current configuration; in landscape, page
     * controllers in overlay mode are shown after their layout change.
     */
    open fun dispatchOrientationChange(newOrientation: Int) {
        if (components.isNotEmpty()) {
            for (component in components) {
                component.onLayoutChanged(newOrientation)
                if (component is PlayPageController && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (component.isOverlayMode()) {
                        component.show()
                    }
                }
            }
        }
    }

    open fun dispatchWindowMode(newWindowMode: WindowMode) {
        for (component in components) {
            component.setWindowMode(newWindowMode)
        }
    }

    open fun onComponentsAdded(components: ArrayList<PlayComponent>){}

    /**
     * For example, with current [A(k1), B(k2)] and new [A, C(k3)], B is released and removed, A is
     * kept, and only C is set up, started and resumed.
     */
    fun setComponents(newComponents: List<PlayComponent>) {
        // Components whose key is not among the new ones are released
        val removeComponents = ArrayList<PlayComponent>()
        for (component in this.components) {
            var notFound = true
            for (candidate in newComponents) {
                if (candidate.getComponentKey() == component.getComponentKey()) {
                    notFound = false
                }
            }
            if (notFound) {
                removeComponents.add(component)
            }
        }
        for (removed in removeComponents) {
            removed.release()
        }
        this.components.removeAll(removeComponents.toSet())
        val filteredComponents = ArrayList<PlayComponent>()
        filteredComponents.addAll(newComponents)
        // removeAll uses equality, not keys, so a new entry is skipped only when it equals a
        // component already kept.
        filteredComponents.removeAll(this.components.toSet())
        this.components.addAll(filteredComponents)
        for (newComponent in filteredComponents) {
            newComponent.components = this.components
            if (newComponent is PlayPageController) {
                newComponent.componentLayout = componentLayout
            }
            val owner = fragment
            // Takes the window mode from the fragment's LiveData when the fragment is a
            // WindowModeOwner; otherwise, or when the value is null, it uses WindowMode.ONE.
            newComponent.setWindowMode(
                (if (owner is WindowModeOwner) (owner as WindowModeOwner).getWindowModeLiveData() else null)?.value ?: WindowMode.ONE)
            newComponent.onAllComponentsSet()
        }
        // Components added after the fragment started would miss ON_START, so they are started
        // here, and also resumed if the fragment is already resumed. Before that point, onStart
        // and onResume handle them.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            fragment.lifecycle.currentState != Lifecycle.State.DESTROYED) {

            startComponents(filteredComponents)
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                resumeComponents(filteredComponents)
            }
        }
        // Every component, old and new, gets the full final list, and only after all additions are
        // set up.
        for (component in this.components) {
            component.onComponentsReady(this.components)
        }
    }

    /**
     * Every ON_RESUME resumes all components, unlike onStart, which acts only on the first start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        resumeComponents(components)
    }

    /** The page pauses: each component hands it on to its window controllers. */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        components.forEach { it.onPause() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        if (!firstStart) return
        firstStart = false
        startComponents(components)
    }

    /**
     * On ON_STOP, each component is asked to notify its controllers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        for (controller in this.components) {
            controller.notifyControllers()
        }
    }
}
