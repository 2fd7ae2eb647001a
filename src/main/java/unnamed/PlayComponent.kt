/*
 * Base class for a play page feature that lays a ComponentPlayView over each play window
 * (PlayView) and keeps one controller per window in controllerMap. The subclass's DisplayType
 * decides how applySource and hideByPlaySource add or remove layers and what they record in
 * sourceEnabled. isSourceEnabled reads that back on configuration change. setCurrentSource picks
 * the controller of the window showing the new source and notifies controller listeners before
 * source listeners. components must be assigned before findComponent runs, and release tears down
 * every window before clearing callbacks and listeners.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource

abstract class PlayComponent(@JvmField val fragment: PlayFragment) {

    interface PlayModeListener {
        fun onPlayModeChanged(newPlayMode: PlayMode)
    }

    interface SourceChangeListener {
        fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?)
        fun onSourceSelected(playSource: PlaySource) {}
    }

    /**
     * The default methods forward the three events to onAttach, onControllerChanged and onDetach,
     * so an implementer may override either set of names.
     */
    interface ControllerListener<T : PlayController3> {
        fun onControllerAdded(controller: T) = onAttach(controller)
        fun onControllerSwitched(oldController: T?, newController: T?) = onControllerChanged(oldController, newController)
        fun onControllerRemoved(controller: T) = onDetach(controller)
        // The same steps under the names the play view factories give them; onDestroy on release.
        fun onAttach(controller: T) {}
        fun onControllerChanged(oldController: T?, newController: T?) {}
        fun onDetach(controller: T) {}
        fun onDestroy() {}
    }

    /** [ControllerListener] under the name the older core's buttons give it. */
    interface OnControllerListener<T : PlayController3> : ControllerListener<T>

    lateinit var components: List<PlayComponent>
    val sourceChangeListeners = ArrayList<SourceChangeListener>()
    private val playModeListeners = ArrayList<PlayModeListener>()
    internal var currentSource: PlaySource? = null
    val handler = Handler(Looper.getMainLooper())
    internal var currentController: PlayController3? = null
    @JvmField var windowMode = WindowMode.ONE
    val windowModeListeners = ArrayList<Function1<WindowMode, Unit>>()
    /**
     * The null key stands for the component as a whole (COMMON_SINGLE, or the fallback in
     * SINGLE_PER_COMPONENT); other keys are per source.
     */
    private val sourceEnabled = HashMap<PlaySource?, Boolean>()
    /**
     * A window kept with a null value is known but currently has no layer shown.
     */
    val playViewComponents= HashMap<PlayView, ComponentPlayView?>()
    val controllerMap = HashMap<PlayView, PlayController3?>()
    val controllerListeners = ArrayList<ControllerListener<PlayController3>>()
    var pendingRunnable: Runnable? = null

    abstract fun getDisplayType(): DisplayType
    abstract fun createPortraitComponent(context: Context): ComponentPlayView?
    abstract fun createLandscapeComponent(context: Context): ComponentPlayView?
    abstract fun createController(playController: PlayController, isLocal: Boolean): PlayController3?
    abstract fun getComponentKey(): ComponentKey
    abstract fun shouldRestore(): Boolean

    /**
     * Reads the LiveData value, which is null until the page has set a mode.
     */
    fun getPlayMode() = getFragment().playModeLiveData.value

    fun playMode() = getPlayMode()

    /** The camera of the selected window, and that window's controller for this component. */
    val selectedCamera: DeviceCameraItem? get() = currentSource?.playInfo
    val selectedWindow: PlayController3? get() = currentController
    open fun getFragment() = fragment
    fun getCurrentSource() = currentSource
    /**
     * Throws if the page has no layout yet; layout is the null-tolerant form.
     */
    fun getPlayLayout(): PlayLayout = getFragment().getPlayLayout()!!

    /** The page's windows, null before the page has its view. */
    val layout: PlayLayout? get() = getFragment().getPlayLayout()

    open fun onLayoutChanged(layoutLevel: Int) {
    }

    open fun onComponentsReady(allComponents: List<PlayComponent>) {
    }

    /**
     * Re-applies the current source so its layer is shown again, but only for components that opt
     * in through shouldRestore.
     */
    open fun restorePlay() {
        if (!shouldRestore()) {
            return
        }
        applySource(currentSource)
    }

    open fun onAllComponentsSet() {
        Logger2.log(TAG, "all component set finished")
    }

    open fun onStart() {
    }

    /**
     * Resuming restores what the component showed: its play views, and a page that reopens on
     * resume.
     */
    open fun onResume() {
        restorePlay()
        controllerMap.values.forEach { it?.onResume() }
    }

    /** The page pauses: its window controllers are told. */
    open fun onPause() {
        controllerMap.values.forEach { it?.onPause() }
    }

    open fun setWindowMode(value: WindowMode) {
        windowMode = value
        windowModeListeners.forEach {
            it.invoke(value)
        }
    }

    open fun getWindowMode(): WindowMode {
        return windowMode
    }

    abstract fun keepOnConfigChange(): Boolean

    /**
     * Each window whose source is enabled, or every window when keepOnConfigChange is true, has
     * its layer removed and re-created, so displayPlayView builds the layout for the new
     * orientation. Only values of existing keys are replaced, so iterating the map meanwhile does
     * not change its structure.
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
        playViewComponents.forEach { (playView, child) ->
            val enable = isSourceEnabled(playView.playSource)
            if (enable || keepOnConfigChange()) {
                hidePlayView(playView, child)
                displayPlayView(playView)
            }
        }
    }

    open fun release() {
        // Takes the first key each time because removeController deletes entries, which would
        // break a direct iteration.
        while (controllerMap.isNotEmpty()) {
            removeController(controllerMap.keys.first())
        }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        windowModeListeners.clear()
        // Iterates a copy so a listener that unregisters itself in onDestroy does not disturb the
        // loop.
        controllerListeners.toList().forEach { it.onDestroy() }
    }

    open fun notifyPlayModeChanged(newPlayMode: PlayMode) {
        playModeListeners.forEach {
            it.onPlayModeChanged(newPlayMode)
        }
    }

    /**
     * Throws NullPointerException if any window has a null controller.
     */
    open fun validateControllers() {
        controllerMap.forEach { (_, controller) ->
            // every registered controller must be present
            if (controller == null) throw NullPointerException()
        }
    }

    open fun notifyControllers() {
        controllerMap.forEach { (_, controller) ->
            controller?.onStop()
        }
    }

    fun setCurrentController(controller: PlayController3?) {
        // Setting the same controller is a no-op; listeners receive both the old and the new one.
        if (this.currentController != controller) {
            val origin = this.currentController
            this.currentController = controller
            controllerListeners.forEach {
                it.onControllerSwitched(origin, controller)
            }
        }
    }

    open fun setCurrentSource(playSource: PlaySource?) {
        val origin = currentSource
        // Sources are compared by identity here, but matched to windows with equals below. A null
        // source, or one no window shows, leaves the current controller null. The controller is
        // switched before source listeners run, so they already see the new selectedWindow.
        if (origin !== playSource) {
            currentSource = playSource
            var selectedController: PlayController3? = null
            playSource?.let { playSource ->
                for ((playView, controller) in controllerMap) {
                    if (playSource == playView.playSource) {
                        selectedController = controller
                        break
                    }
                }
            }
            setCurrentController(selectedController)
            sourceChangeListeners.forEach {
                it.onSourceChanged(origin, playSource)
            }
        }
    }

    fun applySource(playSource: PlaySource?) {
        when (getDisplayType()) {
            DisplayType.SINGLE_PER_SOURCE -> {
                // Only the given source stays enabled. For example, applying A and then B hides
                // A's layer, shows B's, and leaves the flags as {B: true}.
                sourceEnabled.clear()
                playViewComponents.forEach { (playView, view) ->
                    if (playSource != null && playSource == playView.playSource) {
                        if (view == null) {
                            displayPlayView(playView)
                        }
                    } else {
                        // When playSource is null, every visible layer on a window that has a
                        // source is hidden.
                        if (playSource != playView.playSource && view != null) {
                            hidePlayView(playView, view)
                        }
                    }
                }
                if (playSource != null) {
                    sourceEnabled[playSource] = true
                }
            }
            // Shows a layer only on the first window that matches and has none (any such window
            // when the source is null). The flag for the given source is set even when no window
            // was found.
            DisplayType.SINGLE_PER_COMPONENT -> {
                for ((playView, view) in playViewComponents) {
                    if ((playSource == playView.playSource || playSource == null) && view == null) {
                        displayPlayView(playView)
                        sourceEnabled[playView.playSource] = true
                        break
                    }
                }
                sourceEnabled[playSource] = true
            }
            // Every window gets a layer, and the shared flag is stored under the null key.
            DisplayType.COMMON_SINGLE -> {
                playViewComponents.forEach { (playView, view) ->
                    if (view == null) {
                        displayPlayView(playView)
                    }
                }
                sourceEnabled[null] = true
            }
        }
    }

    fun displayPlayView(playView: PlayView) {
        // The current orientation picks the factory. A null result shows nothing and leaves the
        // maps unchanged.
        val component: ComponentPlayView? = if (getFragment().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            createLandscapeComponent(playView.context)
        } else {
            createPortraitComponent(playView.context)
        }
        if (component != null) {
            Logger2.logLazy(TAG, { "displayPlayViewInternal $playView $this" })
            playViewComponents[playView] = component
            component.setComponent(this@PlayComponent)
            component.setController(controllerMap[playView])
            playView.referenceLayout.let { layout ->
                var added = false
                // Walks down from the top child to the highest child whose layer level is at most
                // the new one, and inserts just above it, keeping children ordered by level. For
                // example, with levels [0, 2, 5] and a new level of 2, the layer goes in at index
                // 2, giving [0, 2, 2, 5]. If no child qualifies, or there are none, it goes to the
                // bottom at index 0.
                for (i in layout.childCount - 1 downTo 0) {
                    // Every child of referenceLayout must be a ComponentPlayView, or this cast
                    // throws.
                    val child = layout.getChildAt(i) as ComponentPlayView
                    if (child.getLayerLevel() <= component.getLayerLevel()) {
                        layout.addView(component, i+1)
                        added = true
                        break
                    }
                }
                if (!added) {
                    layout.addView(component, 0)
                }
            }
            component.onDisplay()
        }
    }

    /**
     * The layer is told onHide before it leaves the layout and loses its controller. The window's
     * entry stays with a null value so later passes still see it.
     */
    private fun hidePlayView(playView: PlayView, view: ComponentPlayView?) {
        if (view != null) {
            Logger2.logLazy(TAG, { "hidePlayViewInternal $playView $this" })
            view.onHide()
            playView.referenceLayout.removeView(view)
            view.setController(null)
            playViewComponents[playView] = null
        }
    }

    /**
     * Mirrors applySource for each DisplayType, removing layers and setting the matching flags to
     * false.
     */
    fun hideByPlaySource(playSource: PlaySource?) {
        when (getDisplayType()) {
            DisplayType.SINGLE_PER_SOURCE -> {
                for ((playView, view) in playViewComponents) {
                    if (playSource != null && playSource == playView.playSource && view != null) {
                        hidePlayView(playView, view)
                    }
                }
                if (playSource != null) {
                    sourceEnabled[playSource] = false
                }
            }
            DisplayType.SINGLE_PER_COMPONENT -> {
                for ((playView, view) in playViewComponents) {
                    if ((playSource == playView.playSource || playSource == null) && view != null) {
                        hidePlayView(playView, view)
                        break
                    }
                }
                sourceEnabled[playSource] = false
            }
            DisplayType.COMMON_SINGLE -> {
                playViewComponents.forEach { (playView, view) ->
                    if (view != null) { 
                        hidePlayView(playView, view)
                    }
                }
                sourceEnabled[null] = false
            }
        }
    }

    /**
     * In SINGLE_PER_COMPONENT, a source with no flag of its own falls back to the null key. For
     * example, after applySource(null), querying source A gives true. Anything unrecorded ends as
     * false.
     */
    fun isSourceEnabled(playSource: PlaySource?) = when(getDisplayType()) {
        DisplayType.SINGLE_PER_COMPONENT  -> {
            if (playSource != null) {
                sourceEnabled[(playSource)] ?: sourceEnabled[null]
            } else {
                sourceEnabled[null]
            }
        }
        DisplayType.SINGLE_PER_SOURCE -> {
            if (playSource != null) sourceEnabled[playSource] == true else false
        }
        DisplayType.COMMON_SINGLE -> {
            sourceEnabled[null] ?: false
        }
    } ?: false

    fun addPlayModeListener(listener: PlayModeListener) {
        playModeListeners.add(listener)
    }

    fun addSourceChangeListener(listener: SourceChangeListener) {
        sourceChangeListeners.add(listener)
    }

    fun addControllerListener(listener: ControllerListener<PlayController3>) {
        controllerListeners.add(listener)
    }

    fun removePlayModeListener(listener: PlayModeListener) {
        playModeListeners.remove(listener)
    }

    fun removeSourceChangeListener(listener: SourceChangeListener) {
        sourceChangeListeners.remove(listener)
    }

    /** The source change listeners, under the names the page indicator gives them. */
    fun addListener(listener: SourceChangeListener) = addSourceChangeListener(listener)

    fun removeListener(listener: SourceChangeListener) = removeSourceChangeListener(listener)


    /**
     * A null mode is ignored. A new mode is posted only when its value differs from the first
     * element of pageInfo and its extra differs from pageInfo.
     */
    fun setPlayMode(playMode: PlayMode?) {
        if (playMode != null) {
            val fragment: PlayFragment = getFragment()
            if (playMode.value != (fragment.pageInfo.first as Number).toInt() && playMode.extra != fragment.pageInfo) {
                fragment.playModeLiveData.value = playMode
            }
        }
    }

    /**
     * Hides and forgets the window's layer, then notifies listeners of the removal before
     * releasing the controller and unregistering it from its PlayController. A window with no
     * controller only loses its layer.
     */
    fun removeController(playView: PlayView) {
        hidePlayView(playView, playViewComponents[playView])
        playViewComponents.remove(playView)
        val controller = controllerMap.remove(playView)
        controller?.let { playController ->
            Logger2.logLazy(TAG, { "remove controller $playView $this" })
            controllerListeners.forEach {
                it.onControllerRemoved(controller)
            }
            playController.release()
            playController.playController.removeController(playController)
        }
    }

    /**
     * Keys are matched by identity. The cast is unchecked, so asking for the wrong T fails where
     * the result is used.
     */
    fun <T : PlayComponent> findComponent(key: ComponentKey): T? {
        components.forEach {
            if (it.getComponentKey() === key) {
                return it as T
            }
        }
        return null
    }

    /**
     * Only windows currently attached to a window contribute their controller.
     */
    fun <T : PlayController3> getVisibleControllers(): List<T> {
        val result = ArrayList<T>()
        controllerMap.forEach { (playView, controller) ->
            if (playView.isAttachedToWindow) {
                result.add(controller as T)
            }
        }
        return result
    }

    companion object {
        val TAG: String = PlayComponent::class.java.simpleName
    }
}
