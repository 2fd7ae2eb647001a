/*
 * An abstract play-screen page that shows one UI per orientation, as a fragment or dialog added to
 * the host PlayFragment's child fragment manager. openPage removes the other orientation's UI and
 * keeps it aside if it is a ready fragment. It then builds or reuses the UI for the current
 * orientation and schedules an auto-hide; hide undoes all of this. In landscape, a page can be
 * linked to another page found through getLinkedComponentKey. It then follows that page's shown
 * and hidden notifications, and its visibility checks defer to that page. Adds and removes from
 * every controller of the same fragment go into one shared transaction, committed at the front of
 * the main queue.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource

abstract class PlayPageController(
    fragment: PlayFragment
) : PlayComponent(fragment) {

    /**
     * Notified on every UI add or remove. Pages linked to this one register their
     * visibilityListener here.
     */
    private val listeners = arrayListOf<Listener>()
    /**
     * These hold ready fragments removed by a rotation, so the next open in that orientation
     * reuses them instead of creating new ones.
     */
    private var cachedPortraitFragment: ComponentFragment? = null
    private var cachedLandscapeFragment: ComponentFragment? = null
    /**
     * Set only through setVisible(Boolean). isShown reports it when there is no linked page, and
     * while it is true no auto-hide is scheduled.
     */
    private var visible = false
    /**
     * True from openPage until hide.
     */
    var hasOpened = false
    /** The selected window's controller of this page, under the name its buttons give it. */
    val controller: PlayController3? get() = currentController
    var autoHideTask: Runnable? = null
    /** The pending hide, under the name the share pages give it. */
    var hideRunnable: Runnable?
        get() = autoHideTask
        set(value) { autoHideTask = value }
    /**
     * Arguments from the last openPage, passed again by show() and setVisible.
     */
    private var extraArguments: Bundle? = null
    private var portraitUi: PlayPageUi? = null
    /**
     * Set only in landscape, by refreshComponentLink.
     */
    private var linkedPage: PlayPageController? = null
    /**
     * Mirrors the linked page: when that page shows its UI this page opens, and when that page
     * hides this page hides.
     */
    private val visibilityListener = object : Listener {
        override fun onShown() {
            show()
        }

        override fun onHidden() {
            hide()
        }
    }

    private var landscapeUi: PlayPageUi? = null

    // Container into which page fragments are added
    lateinit var componentLayout: ViewGroup

    open fun isOverlayMode(): Boolean = false
    open fun getLinkedComponentKey(): ComponentKey? = null
    abstract fun shouldShowOnResume(): Boolean
    /** The page's UI in each orientation; pages that name this step createPortraitComponent() fall back to it. */
    open fun createPortraitUi(): PlayPageUi? = createPortraitComponent()
    open fun createLandscapeUi(): PlayPageUi? = createLandscapeComponent()
    open fun createPortraitComponent(): ComponentAttachable? = null
    open fun createLandscapeComponent(): ComponentAttachable? = null
    abstract fun isFullyVisible(): Boolean
    open fun allowsPortraitDisplay(): Boolean = false
    open fun isAutoHideDisabled(): Boolean = false
    open fun getPortraitAutoHideDelay(): Int = 0
    open fun getLandscapeAutoHideDelay(): Int = 0

    override fun getFragment(): PlayFragment = fragment

    override fun onComponentsReady(components: List<PlayComponent>) {
        refreshComponentLink()
    }

    override fun onAllComponentsSet() {
        LogUtil.d(PlayComponent.TAG, "all component set finished")
        refreshComponentLink()
    }

    /**
     * On rotation the page relinks first, then reopens in the new orientation unless it is neither
     * opened nor fully visible. A linked page's values take precedence. For example, with no
     * linked page and hasOpened true, show() rebuilds the UI for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshComponentLink()
        val linkedVisible = linkedPage?.isFullyVisible() ?: isFullyVisible()
        val linkedShown = linkedPage?.hasOpened ?: hasOpened
        if (!linkedShown && !linkedVisible) {
            hide(null)
        } else {
            show()
        }
    }

    /**
     * The source is reapplied only when shouldRestore allows it. Showing on resume is decided by
     * the linked page if there is one.
     */
    override fun restorePlay() {
        if (shouldRestore()) {
            applySource(currentSource)
        }
        if (linkedPage?.shouldShowOnResume() ?: shouldShowOnResume()) {
            show()
        }
    }

    /**
     * Removing the listener stops a released page from reacting to its former linked page.
     */
    override fun release() {
        super.release()
        hide(null)
        linkedPage?.removeListener(visibilityListener)
        linkedPage = null
    }

    open fun openPage(source: PlaySource? = null, arguments: Bundle? = null) {
        // Without a host, nothing changes, not even hasOpened.
        if (fragment.host == null) {
            return
        }
        LogUtil.debugLazy(TAG) { "displayPage ${this::class.simpleName} $fragment" }
        extraArguments = arguments
        currentSource = source
        hasOpened = true
        if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The portrait UI is removed; a ready fragment is cached for a later portrait open.
            val oldPortrait = portraitUi?.also {
                hideUi(it)
                if (it is ComponentFragment && it.ready) {
                    cachedPortraitFragment = it
                }
            }
            portraitUi = null
            // A UI is built only when none is current. The cached fragment comes first and the
            // cache is cleared so it is not reused twice. Otherwise a new UI is created, marked
            // full-screen and attached to this controller.
            if (landscapeUi == null) {
                landscapeUi =
                    cachedLandscapeFragment?.also { cachedLandscapeFragment = null }
                        ?: createLandscapeUi()?.also {
                            it.setFullScreen(true)
                            it.attachComponent(this)
                        }
                landscapeUi?.let {
                    openUi(it, arguments)
                    // The portrait UI just removed is passed to the new landscape UI's
                    // registerComponent.
                    oldPortrait?.let { old ->
                        it.registerComponent(old)
                    }
                }
            } else if (landscapeUi!!.isAttached()) {
                landscapeUi?.clearComponent()
            }
            landscapeUi?.also {
                // The auto-hide delay comes from the orientation that was opened.
                scheduleAutoHide(getLandscapeAutoHideDelay())
            }
        } else {
            // Mirror of the landscape branch, with the roles of the two UIs swapped.
            val oldLandscape = landscapeUi?.also {
                hideUi(it)
                if (it is ComponentFragment && it.ready) {
                    cachedLandscapeFragment = it
                }
            }
            landscapeUi = null
            if (portraitUi == null) {
                portraitUi =
                    cachedPortraitFragment?.also { cachedPortraitFragment = null }
                        ?: createPortraitUi()?.also {
                            it.setFullScreen(false)
                            it.attachComponent(this)
                        }
                portraitUi?.let {
                    openUi(it, arguments)
                    oldLandscape?.let { old ->
                        it.registerComponent(old)
                    }
                }
            } else if (portraitUi!!.isAttached()) {
                portraitUi?.clearComponent()
            }
            portraitUi?.also {
                scheduleAutoHide(getPortraitAutoHideDelay())
            }
        }
    }

    open fun hide(target: PlaySource? = null) {
        LogUtil.debugLazy(TAG) { "hidePage ${this::class.simpleName} $fragment" }
        // A target that differs from the current source leaves the page open, while a null target
        // always hides. For example, with current A: target B only logs a warning, and target A or
        // null hides.
        if (target != null && currentSource?.takeIf { it != target } != null) {
            LogUtil.warnLazy(TAG) { "hidePage ${this::class.simpleName} $fragment target mismatch" }
            return
        }
        // The page closes, and its component serves the selected window again (its bar button reads that window).
        currentSource = fragment.componentManager?.getPlaySource()
        hasOpened = false
        // Cancelling the pending auto-hide keeps it from running after the page has closed.
        autoHideTask?.let {
            handler.removeCallbacks(it)
            autoHideTask = null
        }
        portraitUi?.let { hideUi(it) }
        portraitUi = null
        landscapeUi?.let { hideUi(it) }
        landscapeUi = null
    }

    /** Shows the component's views over [source], as the speed button does when it joins the bar. */
    fun startPlay(source: PlaySource?) = applySource(source)

    fun show() {
        // Reopens with the last source and arguments.
        openPage(currentSource, extraArguments)
    }

    /** Opens the page over the selected window, as the window mode button asks. */
    fun changeWindowMode() {
        openPage(currentSource)
    }

    /** The source the page shows over, under the name the PTZ button reads it. */
    val viewData: PlaySource? get() = currentSource

    /** Shows the page over [source] as it now stands. */
    fun refreshView(source: PlaySource?) = openPage(source)

    /** The noise cancelling button was tapped with the selected window's camera: the level page opens on it. */
    fun onNoiseCancellingClick(camera: DeviceCameraItem?) = openPage(currentSource)

    /** [openPage], under the name the record controller calls. */
    fun displayPage(source: PlaySource?, arguments: Bundle?) = openPage(source, arguments)

    /** Closes the page, as the record controller does with the capture page before it opens its own. */
    fun hideOverlay() = hide()

    /** The same, under the names the time-bar record and capture controllers give it. */
    fun refreshPage() = hide()

    /**
     * Same as hide() with no target.
     */
    fun hideComponent() = hide()

    fun stopComponent() = hide()

    /** Shows the page once more; an open page stays as it is. */
    fun showPage() {
        // Opens only a closed page, so an open page is not reopened.
        if (!hasOpened) {
            show()
        }
    }

    /** Closes the page from the page itself, as a tap on it does. */
    fun hideByView() {
        hide(null)
    }

    /** The same, under the name the record pages give it. */
    fun setVisible() = hideByView()

    /**
     * Called after each queued add or remove in openUi and hideUi.
     */
    fun updateListener(shown: Boolean) {
        listeners.forEach {
            if (shown) {
                it.onShown()
            } else {
                it.onHidden()
            }
        }
    }

    fun isShown(): Boolean {
        // Follows the chain of linked pages down to the last page's own flag.
        return linkedPage?.isShown() ?: visible
    }

    /**
     * Ignored when the fragment is not added. A fragment UI goes into componentLayout, and a
     * dialog is added under its class's simple name. Any other UI type is neither added nor
     * reported. Arguments are set after the add is queued but before the commit that runs later on
     * the main queue. Exceptions are printed and swallowed, so a failed add notifies no listener.
     */
    fun openUi(ui: PlayPageUi, extra: Bundle?) {
        LogUtil.d(TAG, "displayFragment ${ui::class.simpleName}")
        if (!fragment.isAdded) {
            return
        }
        try {
            if (ui is ComponentFragment) {
                getTransaction(fragment).add(componentLayout.id, ui as Fragment)
                ui.arguments = extra
                updateListener(true)
            } else if (ui is ComponentDialog) {
                getTransaction(fragment).add(ui as Fragment, ui.javaClass.simpleName)
                ui.arguments = extra
                updateListener(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideUi(ui: PlayPageUi) {
        LogUtil.d(TAG, "hideFragment ${ui::class.simpleName}")
        // The removal is queued and listeners are told only while the fragment is added.
        if (fragment.isAdded) {
            getTransaction(fragment).remove(ui as Fragment)
            updateListener(false)
        }
    }

    /**
     * Any earlier task is cancelled first. No new task is posted when the delay is 0 or less, when
     * a page is linked, or when the page is marked visible. The delay is in seconds: for example,
     * 5 posts the task after 5000 ms. When it runs, it hides the page only if the page is still
     * not shown.
     */
    fun scheduleAutoHide(delay: Int) {
        autoHideTask?.also {
            handler.removeCallbacks(it)
        }
        if (delay <= 0 || linkedPage != null || isShown()) {
            return
        }
        autoHideTask = Runnable {
            if (!isShown()) {
                hide(null)
            }
        }
        handler.postDelayed(autoHideTask!!, delay * 1000L)
    }

    /**
     * In landscape the linked page is looked up by key, while portrait always unlinks. The
     * listener is removed from the old page when the link changes. The contains check keeps
     * repeated calls from adding it twice to the new page.
     */
    fun refreshComponentLink() {
        val config = fragment.resources.configuration
        val newLinked =
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getLinkedComponentKey()?.let {
                    findComponent(it) as? PlayPageController?
                }
            } else {
                null
            }
        if (linkedPage != newLinked) {
            linkedPage?.removeListener(visibilityListener)
            linkedPage = newLinked
        }
        newLinked?.also {
            if (!it.listeners.contains(visibilityListener)) {
                it.listeners.add(visibilityListener)
            }
        }
    }

    /**
     * Forwarded to the linked page when there is one; otherwise only an actual change acts.
     * Becoming visible cancels the auto-hide and opens a closed page. Becoming hidden calls
     * openPage again, which reschedules the auto-hide now that isShown is false.
     */
    fun setVisible(visible: Boolean) {
        linkedPage?.setVisible(visible) ?: run {
            if (this.visible != visible) {
                this.visible = visible
                if (visible) {
                    autoHideTask?.also {
                        handler.removeCallbacks(it)
                    }
                    if (!hasOpened) {
                        openPage(currentSource, extraArguments)
                    }
                } else {
                    openPage(currentSource, extraArguments)
                }
            }
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    interface Listener {
        fun onShown()

        fun onHidden()
    }

    companion object {
        /**
         * One entry per host fragment, shared by all its controllers. The entry is removed once
         * the posted commit has run.
         */
        val pendingTransactions = hashMapOf<Fragment, FragmentTransaction>()
        private var mainHandler = Handler(Looper.getMainLooper())
        private val TAG = PlayPageController::class.simpleName

        // Shares one child transaction per fragment; it is committed at the front of the main queue
        private fun getTransaction(fragment: Fragment): FragmentTransaction {
            // The first call for a fragment begins a transaction and posts its commit at the front
            // of the main queue. Later calls before that runs get the same transaction, so the
            // changes from one event are committed together. Empty transactions are skipped. An
            // IllegalStateException from commit is logged, and the map entry is removed either
            // way.
            var transaction: FragmentTransaction? = pendingTransactions[fragment]
            if (transaction == null) {
                try {
                    transaction = fragment.childFragmentManager.beginTransaction()
                    pendingTransactions[fragment] = transaction
                    mainHandler.postAtFrontOfQueue {
                        if (!transaction!!.isEmpty) {
                            try {
                                transaction!!.commit()
                            } catch (e: IllegalStateException) {
                                LogUtil.logError(TAG, e)
                            }
                        }
                        pendingTransactions.remove(fragment)
                    }
                } catch (e: Exception) {
                    LogUtil.logError(TAG, e)
                }
            }
            return transaction!!
        }
    }

}
