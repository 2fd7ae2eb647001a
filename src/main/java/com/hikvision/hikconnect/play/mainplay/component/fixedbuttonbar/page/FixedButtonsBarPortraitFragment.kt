/*
 * Shows the player's fixed button bar as a five-column grid of all buttons, and switches it to a
 * three-column grid of only capture, record and zoom in landscape or while the PTZ page is open.
 * pendingRefresh records that the reduced set is active, so onRefreshRequested rebuilds that set
 * instead of the full list, and onPortraitEntered, hideLoading and showError clear it and restore
 * the five-column grid. initView registers the fragment with the scroll play layout and the play
 * adapter, and onDestroyView removes both registrations. Window-count, configuration and
 * play-source changes all lead to clearComponent, which sets the list's top margin from the page
 * count. After each refresh, a delayed check queues or cancels the window-mode guide depending on
 * whether that button is visible.
 */
package com.hikvision.hikconnect.play.mainplay.component.fixedbuttonbar.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.fixedbuttonbar.page.BaseFixedButtonsBarFragment
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.guide.PlayGuide
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.Utils
import unnamed.Logger2
import unnamed.FixedButton
import unnamed.ViewGroupIterator
import unnamed.FixedBarConfig
import unnamed.GuideKeyExtra
import unnamed.PlayModeListener
import unnamed.CardListView
import unnamed.ViewIdConstants

class FixedButtonsBarPortraitFragment : BaseFixedButtonsBarFragment(), CardListView, ScrollPlayLayout.Listener, PlayModeListener, Function2<List<*>, List<*>, Unit> {

    /**
     * True while the bar holds the reduced three-button set. It is seeded from the config's
     * enabled flag and toggled by the orientation and PTZ callbacks.
     */
    @JvmField
    var pendingRefresh = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // When the controller is not a FixedBarConfig, the config is null, the flag starts false,
        // and the first refresh builds the full list.
        pendingRefresh = buttonBarConfig?.enabled ?: false
        addCallback(this)
        (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)?.addListener(this)
        // The fragment registers itself as a Function2, so each play-source change arrives in
        // invoke.
        getPlayFragment()?.playAdapter?.addPlaySourcesListener(this)
    }

    override fun onPortraitEntered() {
        pendingRefresh = false
        // If the fragment has no activity, the old layout manager stays, but refreshButtons still
        // runs.
        activity?.let { activity ->
            view!!.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
                .layoutManager = GridLayoutManager(activity, 5)
        }
        refreshButtons()
    }

    override fun onLandscapeEntered() {
        // The reduced set is built before the flag is raised, so later refresh requests keep the
        // same three buttons.
        refreshLandscapeButtons()
        pendingRefresh = true
    }

    // 根据分页数量调整功能按钮条的上边距
    override fun clearComponent() {
        // Uses a 20-unit margin scaled by Utils.fitThousand when there is more than one page; with
        // one page, no pages or no play fragment, the margin is 0. Assigning the params back makes
        // the list lay out again.
        context?.let { context ->
            if ((getPlayFragment()?.getPageCount() ?: 0) > 1) {
                (view?.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = Utils.fitThousand(context, 20f)
                }.let { layoutParams ->
                    view?.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
                        ?.layoutParams = layoutParams
                }
            } else {
                (view?.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = 0
                }.let { layoutParams ->
                    view?.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
                        ?.layoutParams = layoutParams
                }
            }
        }
    }

    // 获取功能按钮条配置
    val buttonBarConfig: FixedBarConfig?
        get() {
            // Null whenever the controller is not a FixedBarConfig.
            return controller as? FixedBarConfig
        }

    override fun onPageScrolled() {
    }

    override fun onLayoutChanged(currentColumnCount: Int, currentRowCount: Int) {
    }

    // 延迟检查并展示窗口模式切换引导
    fun scheduleGuideCheck() {
        // The check runs 500 ms later on the list's handler. If the view or list is gone, nothing
        // is posted.
        view?.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)?.postDelayed(
            { showChangeWindowModeGuide() }, 500L
        )
    }

    // 窗口模式按钮可见时排队展示引导，否则取消引导
    private fun showChangeWindowModeGuide() {
        val recyclerView = view?.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
        // Becomes true once any child is tagged with the window-mode button, even when no guide is
        // shown for it.
        var found = false
        if (recyclerView != null) {
            // Walks the RecyclerView's child views; only children whose tag is a FixedButton are
            // examined.
            val iterator = ViewGroupIterator(recyclerView)
            while (iterator.hasNext()) {
                val child = iterator.next() as View
                if (child.tag is FixedButton) {
                    if ((child.tag as FixedButton).buttonId == "main_window_mode") {
                        activity?.let { hostActivity ->
                            val key = PlayGuide.GUIDE_CHANGE_WINDOW_MODE.key
                            val attachedActivity = activity
                            // The guide is considered only while the fragment is added and
                            // visible; otherwise any queued guide is cancelled.
                            if (attachedActivity != null && isAdded && isVisible) {
                                // A window-mode child that exists but is not VISIBLE cancels the
                                // guide rather than anchoring it.
                                if (child.visibility != View.VISIBLE) {
                                    GuideProcessor.getProcessor(hostActivity).cancel(PlayGuide.GUIDE_CHANGE_WINDOW_MODE)
                                } else {
                                    // The cached flag defaults to false, so a key with no cached
                                    // value counts as not yet shown.
                                    val shown = ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                                        .getCacheValue(key, Boolean::class.java, false)
                                    // Only an explicit false enqueues the guide; a null or true
                                    // value leads to the "already shown" log.
                                    if (shown != null && shown != true) {
                                        val request = GuideProcessor.GuideInfo(child, PlayGuide.GUIDE_CHANGE_WINDOW_MODE)
                                        request.onDismiss = GuideKeyExtra(key)
                                        Logger2.d("GUIDE", "showGuide show guide [$key], enqueue.")
                                        GuideProcessor.getProcessor(hostActivity).enqueueGuide(request)
                                    } else {
                                        Logger2.i("GUIDE", "showGuide show guide [$key], guide is already shown.")
                                    }
                                }
                            } else {
                                Logger2.d(
                                    "GUIDE",
                                    "showGuide guide $key ,currentAttachContext=$attachedActivity ,isAdded=$isAdded, isVisible=$isVisible,  fragment is not visible"
                                )
                                GuideProcessor.getProcessor(hostActivity).cancel(PlayGuide.GUIDE_CHANGE_WINDOW_MODE)
                            }
                        }
                        found = true
                    }
                }
            }
        }
        val hostActivity = activity
        // With no window-mode child among the bound views, any pending guide for it is cancelled.
        if (hostActivity != null && !found) {
            GuideProcessor.getProcessor(hostActivity).cancel(PlayGuide.GUIDE_CHANGE_WINDOW_MODE)
        }
    }

    // 只展示抓图、录像、电子放大三个按钮
    fun refreshLandscapeButtons() {

        // Separate holders fix the bar order as capture, record, zoom, whatever order getButtons
        // returns them in.
        var screenshotBtn: FixedButton? = null
        var recordBtn: FixedButton? = null
        var digitalZoomBtn: FixedButton? = null

        activity?.let { activity ->
            view!!.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
                .layoutManager = GridLayoutManager(activity, 3)
        }

        // Buttons with other ids keep their isVisible value but are left out of the list. If two
        // buttons share an id, the later one wins.
        getButtons().forEach { button ->
            if (button.buttonId == "main_live_capture") {
                button.isVisible = true
                screenshotBtn = button
            }
            if (button.buttonId == "main_live_record") {
                button.isVisible = true
                button.icon = button.icon
                button.iconBackgroundColor = button.iconBackgroundColor
                recordBtn = button
            }
            if (button.buttonId == "main_live_zoom") {
                button.isVisible = true
                digitalZoomBtn = button
            }
        }
        // A button that is missing from getButtons is simply omitted. If none match, the bar is
        // empty.
        visibleButtons.clear()
        screenshotBtn?.let {
            visibleButtons.add(it)
        }
        recordBtn?.let {
            visibleButtons.add(it)
        }
        digitalZoomBtn?.let {
            visibleButtons.add(it)
        }
        // The whole adapter is redrawn because the list contents were replaced.
        adapter?.notifyDataSetChanged()
    }

    override fun onRefreshRequested() {
        // While the reduced set is active, base refreshes would otherwise bring back the full
        // list.
        if (pendingRefresh) {
            refreshLandscapeButtons()
        } else {
            super.onRefreshRequested()
        }
        // Every refresh path re-runs the guide check, because the window-mode button may have
        // appeared or disappeared.
        scheduleGuideCheck()
    }

    // The PTZ page opens and closes.
    override fun onPtzOpened() = showLoading()

    /**
     * Closing PTZ restores the full five-column bar through hideLoading.
     */
    override fun onPtzReset() = hideLoading()

    /**
     * The PTZ page reuses the landscape behaviour: three buttons, with the flag set afterwards.
     */
    override fun showLoading() {
        refreshLandscapeButtons()
        pendingRefresh = true
    }

    override fun hideLoading() {
        pendingRefresh = false
        activity?.let { activity ->
            view!!.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
                .layoutManager = GridLayoutManager(activity, 5)
        }
        refreshButtons()
    }

    /**
     * Restores the full bar only when the reduced set is active; otherwise it does nothing.
     */
    override fun showError() {
        if (pendingRefresh) {
            pendingRefresh = false
            activity?.let { activity ->
                view!!.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
                    .layoutManager = GridLayoutManager(activity, 5)
            }
            refreshButtons()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The page count may differ after a configuration change, so the margin is recomputed.
        clearComponent()
    }

    override fun onWindowCountChanged(type: Int) {
        clearComponent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)?.removeListener(this)
        getPlayFragment()?.playAdapter?.removePlaySourcesListener(this)
    }

    override fun invoke(
        oldSources: List<*>,
        newSources: List<*>,
    ) {
        // New play sources can change the page count, so only the top margin is recomputed; the
        // button list is left as it is.
        clearComponent()
    }
}
