/*
 * Abstract base for play-screen fragments. It binds a PlaySourceAdapter and layout manager to the
 * layout from getPlayLayout, passes the adapter's selected source to the ComponentManager, and
 * relays source-list changes to sourcesChangeListeners. Call bindAdapter before anything that
 * reads playAdapter, since it is lateinit. Call bindComponentManager only while the view exists.
 * In the lifecycle, onPause can move window controllers into the shared
 * PlaySourceAdapter.controllers map, onStop stops every player, and onDestroyView detaches the
 * manager's listeners and releases components and players.
 */
package com.hikvision.hikconnect.playui.base.page

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.DeviceCameraItem
import unnamed.Logger2
import unnamed.PlaySourceAdapter

/**
 * 播放器界面基类
 *
 */
abstract class PlayFragment : BaseFragment() {

    val mainHandler = Handler(Looper.getMainLooper())

    interface GravityListener {
        fun onGravityChanged(gravity: Int)
    }

    companion object {
        private val TAG: String? = PlayFragment::class.simpleName
    }

    /**
     * Notified by setLayoutGravity only when the gravity value actually changes.
     */
    private val gravityListeners = arrayListOf<GravityListener>()

    var componentManager: ComponentManager? = null

    val playModeLiveData = MutableLiveData<PlayMode>()

    /**
     * Starts as Int.MIN_VALUE paired with null until a page is assigned; the setter only stores
     * the value.
     */
    var pageInfo: Pair<Int, Any?> = Int.MIN_VALUE to null
        set(value) {
            field = value
        }

    /**
     * 播放适配器
     */
    open lateinit var playAdapter: PlaySourceAdapter
    /**
     * 当前的子fragment
     */
    var childFragment: Fragment? = null
    /**
     * 是否需要释放播放器控制器(playController)
     */
    var needsRelease = false

    /**
     * May return null; every caller here then skips its work or falls back to a default.
     */
    abstract fun getPlayLayout(): PlayLayout?

    open fun getLayoutManager(): RecyclerView.LayoutManager? = getPlayLayout()?.layoutManager

    /** The play type of the selected window's player (7: over the local network SDK); -1 without one. */
    val playType: Int
        get() = getPlayLayout()?.let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<PlayView>()
                .firstOrNull { it.playSource != null && it.playSource == playAdapter.selectedPlaySource }?.playController?.getPlayType()
        } ?: -1

    /**
     * Empty slots in the adapter are dropped, so positions in this list can differ from adapter
     * positions.
     */
    open val playSources: List<PlaySource> get() = playAdapter.playSources.filterNotNull()

    open fun onBackPressed(): Boolean = true

    /** Whether the app runs in its pad layout. */
    val isCurrentPad: Boolean get() = Constant.isPad

    /**
     * 切换了多画面的监听
     */
    val sourcesChangeListeners = arrayListOf<(old: List<PlaySource>, new: List<PlaySource>) -> Unit>()

    /**
     * Rounds up: 10 sources with 4 windows gives 3 pages, and a partly filled last page is
     * counted. Without a layout the count is the number of sources.
     */
    fun getPageCount(): Int = (getPlayLayout()?.windowCount ?: 1).let { (playAdapter.itemCount + it - 1) / it }

    /**
     * Page index reported by the layout, or 0 when there is no layout.
     */
    fun getCurrentPage(): Int = getPlayLayout()?.pageIndex ?: 0

    /**
     * requireView throws if the fragment has no view, so this must run after the view is created.
     * The three listeners registered here are removed again in onDestroyView.
     */
    fun bindComponentManager(componentManager: ComponentManager) {
        this.componentManager = componentManager
        requireView()
        componentManager.playLayout?.viewTreeObserver?.addOnGlobalLayoutListener(
                componentManager.globalLayoutListener)
        componentManager.playLayout?.addClickListener(componentManager.clickListener)
        componentManager.playLayout?.layoutChangeListeners?.add(componentManager.unitAction)
    }

    /**
     * The layout manager is set before the adapter, and the holder callback is registered before
     * the adapter is attached to the layout. If no ComponentManager is bound yet, no holder
     * callback is added. The selection listener reads componentManager when it fires, so a manager
     * bound later still receives selections.
     */
    fun bindAdapter(layoutManager: RecyclerView.LayoutManager, playAdapter: PlaySourceAdapter) {
        getPlayLayout()?.setLayoutManager(layoutManager)
        this.playAdapter = playAdapter
        this.componentManager?.PlayViewHolderCallback()?.let { playAdapter.holderListeners.add(it) }
        getPlayLayout()?.setAdapter(playAdapter)
        playAdapter.selectionListeners.add { _, new ->
            componentManager?.setPlaySource(new)
        }
        playAdapter.addPlaySourcesListener { old, new ->
            Logger2.logDebug(TAG, "On Play Sources Change")
            // Listeners always receive both lists with null entries removed.
            sourcesChangeListeners.forEach { it.invoke(old.filterNotNull(), new.filterNotNull()) }
        }

    }

    /**
     * A null layout manager makes this a no-op. A non-null manager that is not a
     * WindowModeLayoutManager makes the cast throw. The mode is passed straight through as the
     * item height.
     */
    fun setWindowMode(mode: Int) {
        (getLayoutManager() as WindowModeLayoutManager?)?.setItemHeight(mode)
        getLayoutManager()?.requestLayout()
    }

    /**
     * A null list is treated as empty, and pairs for which DeviceCameraItem.fromPair returns null
     * are skipped. For example, three pairs with one unconvertible give two live sources.
     */
    open fun setDeviceCameraPairs(deviceCameraPairs: List<SimpleDeviceCameraPair>?) {
        val playSources = ArrayList<PlaySource>()
        for (pair in deviceCameraPairs.orEmpty()) {
            DeviceCameraItem.fromPair(pair)?.let {
                val playSource = LivePlaySource()
                playSource.playInfo = it
                playSources += playSource
            }
        }
        setPlaySources(playSources)
    }

    fun setPlaySources(newSources: List<PlaySource>) {
        playAdapter.setPlaySources(newSources)
        // Replacing the list can change the selection, so the adapter's current selection is
        // pushed to the manager afterwards.
        componentManager?.setPlaySource(playAdapter.selectedPlaySource)
    }

    /**
     * 设置播放区域能否获取焦点
     */
    open fun setPlayLayoutFocusable(focusable: Boolean) {
        getPlayLayout()?.isFocusable = focusable
        getPlayLayout()?.isFocusableInTouchMode = focusable
    }

    open fun getGravity(): Int {
        return getPlayLayout()?.gravity ?: Gravity.TOP
    }

    open fun setLayoutGravity(gravity: Int) {
        val lastGravity = getPlayLayout()?.gravity
        getPlayLayout()?.gravity = gravity
        // Example: going from TOP to TOP notifies no one, while TOP to BOTTOM notifies every
        // listener. With no layout, lastGravity is null and listeners are still notified even
        // though nothing was set.
        if (lastGravity == null || lastGravity != gravity) {
            gravityListeners.forEach { it.onGravityChanged(gravity) }
        }
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager?.dispatchConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        // Listeners are detached and components released before the players are released and
        // before the view is torn down by super.
        componentManager?.let {
            it.playLayout?.layoutChangeListeners?.remove(it.unitAction)
            it.playLayout?.removeClickListener(it.clickListener)
            it.playLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it.globalLayoutListener)
            it.components.forEach { component ->
                component.release()
            }
        }
        // Views whose controllers were moved out in onPause now hold null and are skipped here.
        releaseAllPlayers()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        getPlayLayout()?.requestLayout()
    }

    override fun onStart() {
        super.onStart()
        // Hidden fragments do not keep the screen on; onStop clears the flag under the same
        // condition.
        if (!isHidden) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }

    override fun onPause() {
        super.onPause()
        // One-shot flag: it is reset first, so only the next pause stores controllers.
        if (needsRelease) {
            needsRelease = false
            val adapter = this.playAdapter
            // 暂停时把各窗口的播放控制器保存下来，留给之后复用
            val playLayout = adapter.layout
            if (playLayout != null) {
                // The shared map is cleared first, so it only holds controllers from this layout,
                // keyed by each view's play source.
                PlaySourceAdapter.controllers.clear()
                for (i in 0 until playLayout.childCount) {
                    val child = playLayout.getChildAt(i)
                    if (child is PlayView) {
                        val playSource = child.playSource
                        if (playSource != null) {
                            val controller = child.playController
                            if (controller != null) {
                                PlaySourceAdapter.controllers[playSource] = controller
                                // Detaching the controller from the view means the later
                                // stopAllPlayers and releaseAllPlayers skip it, which leaves it
                                // alive for reuse.
                                child.playController = null
                            }
                        }
                    }
                }
                // Records which adapter instance filled the shared controller map.
                PlaySourceAdapter.lastHashCode = adapter.hashCode()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops playback without releasing the controllers; releasing happens in onDestroyView.
        stopAllPlayers()
        if (!isHidden) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }

    fun releaseAllPlayers() {
        getPlayLayout()?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is PlayView) {
                    // The controller's release is called with true for every PlayView child that
                    // still holds one.
                    child.playController?.release(true)
                }
            }
        }
    }

    fun stopAllPlayers() {
        getPlayLayout()?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is PlayView) {
                    child.playController?.let { controller ->
                        controller.stopPlay()
                    }
                }
            }
        }
    }


}
