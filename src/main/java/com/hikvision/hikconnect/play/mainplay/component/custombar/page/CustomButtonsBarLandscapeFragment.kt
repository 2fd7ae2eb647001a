/*
 * Builds the landscape custom button bar: a vertical list of main shortcut buttons, a 9-column
 * grid of sub buttons, a live/playback toggle and a button that switches to portrait. The fragment
 * handles both buttons' clicks itself. sortButtons runs after the base class's sort and rebalances
 * the two lists: it first fills free main slots from the sub list, then caps the grid and hands
 * any overflow to the more-buttons state. The visibility of main_layout follows loading, errors,
 * source changes and whether any play source exists. Pagination listeners hear when the bar view
 * is created and destroyed, and a mode switch stops recording first.
 */
package com.hikvision.hikconnect.play.mainplay.component.custombar.page

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.WrapGridLayoutManager
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.custombar.page.BaseCustomButtonsBarFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import unnamed.DeviceConfig
import unnamed.AppUtils
import unnamed.PlayController3
import unnamed.R
import unnamed.ShortcutButtonAdapter
import unnamed.PaginationComponent
import unnamed.PaginationListener
import unnamed.PlayModeListener
import unnamed.CardListView
import unnamed.RecordComponent
import unnamed.RecordController
import unnamed.CommonHelpers
import unnamed.ViewIdConstants
import unnamed.ButtonBarState
import unnamed.HostActivityCallback
import unnamed.AbstractMoreButtonsComponent
import unnamed.MoreButtonsState
import unnamed.LandscapeButtonAdapter

/**
 * 自定义按钮栏横屏Fragment
 */
class CustomButtonsBarLandscapeFragment: BaseCustomButtonsBarFragment(), PlayModeListener, CardListView {
    override fun getLayoutId(): Int {
        return R.layout.custom_buttons_bar_landscape_page
    }

    override fun onReady() {
    }

    override fun onBarReady() {
        // Each `!!` here and below throws if the view is missing from the layout or the fragment
        // has no view yet.
        view?.findViewById<AppCompatButton>(ViewIdConstants.play_or_replay_btn)!!.setOnClickListener(this)
        view?.findViewById<AppCompatImageButton>(ViewIdConstants.vertical_screen_btn)!!.setOnClickListener(this)
    }

    override fun initBarViews() {
        val context = activity ?: return

        // Only an explicit true hides the layout. A null bar state leaves main_layout as the
        // layout file defines it.
        val shouldHideMainLayout = getButtonBarState()?.isBarHidden == true
        if (shouldHideMainLayout) {
            view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)!!.visibility = View.GONE
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(ViewIdConstants.shortcut_button_bar_list)!!.layoutManager =  layoutManager

        //主区域的按钮
        mainAdapter = ShortcutButtonAdapter(context, mainButtons)
        view?.findViewById<RecyclerView>(ViewIdConstants.shortcut_button_bar_list)!!.adapter = mainAdapter

        //列表区域的按钮
        val gridLayoutManager = WrapGridLayoutManager(context, 9)
        // The same grid is used for every sub button. With 9 columns, nine buttons fill one row.
        view?.findViewById<RecyclerView>(ViewIdConstants.more_custom_button_list)!!.layoutManager = gridLayoutManager
        subAdapter = LandscapeButtonAdapter(context, subButtons)
        view?.findViewById<RecyclerView>(ViewIdConstants.more_custom_button_list)!!.adapter = subAdapter

        //更新播放 or 回放
        if (DeviceModelGroup.AXIOM.isBelong(playSource?.deviceInfoEx?.enumModel)) {
            // AXIOM models make the toggle INVISIBLE, so it keeps its space. Other models get a
            // label for the mode the click switches to, so playback shows the live-view text.
            view?.findViewById<AppCompatButton>(ViewIdConstants.play_or_replay_btn)!!.visibility = View.INVISIBLE
        } else {
            if (getPlayMode()?.isPlayback() == true) {
                view?.findViewById<AppCompatButton>(ViewIdConstants.play_or_replay_btn)!!.setText(R.string.kLiveView)
            } else {
                view?.findViewById<AppCompatButton>(ViewIdConstants.play_or_replay_btn)!!.setText(R.string.live_playback)
            }
        }

        // Both branches set visibility explicitly, so a re-init restores the portrait button after
        // it was hidden.
        if (isLandscapeHidden) {
            view?.findViewById<AppCompatImageButton>(ViewIdConstants.vertical_screen_btn)!!.visibility = View.GONE
        } else {
            view?.findViewById<AppCompatImageButton>(ViewIdConstants.vertical_screen_btn)!!.visibility = View.VISIBLE
        }
    }

    override fun sortButtons() {
        // The base sort fills mainButtons and subButtons. The steps below only move items between
        // them and the more-buttons state.
        super.sortButtons()

        /**
         * 主要按钮区域没有满时，处理副按钮栏区域的物理疏散
         */
        val remainingSlots = getRemainingSlots()
        // The first four sub buttons always stay in the sub list. For example, with 2 free slots
        // and 7 sub buttons, removeAt(4) runs twice and moves the items that start at indices 4
        // and 5, which leaves 5 sub buttons. The loop stops early once 4 or fewer remain.
        if (remainingSlots > 0) {
            for (i in 1..remainingSlots) {
                if (subButtons.size > 4) {
                    mainButtons.add(subButtons.removeAt(4))
                } else {
                    break
                }
            }
        }

        /**
         * 副按钮区域太多时，处理物理疏散
         */
        if (subButtons.isNotEmpty()
            && playComponent?.getPlayMode() != PlayMode.PLAY_BACK_EVENT) {
            // The last sub button is held back and re-added at the end. It stays last, it is not
            // counted against the cap of 8 and it never goes to the more list. This whole step is
            // skipped in PLAY_BACK_EVENT mode.
            val removeOne = subButtons.removeAt(subButtons.size - 1)
            // Example: 12 sub buttons become 11 after the hold-back. Indices 8 to 10 go to the
            // more-buttons state, 8 are kept, and the re-added button brings the total to 9.
            if (subButtons.size > 8) {
                val moreButtonsComponent = playComponent?.findComponent<AbstractMoreButtonsComponent>(ComponentKey.MORE_BUTTONS)

                val landscapeMoreButtonsState = moreButtonsComponent?.controller as? MoreButtonsState
                if (landscapeMoreButtonsState != null) {
                    // subList is a live view of subButtons, so it is copied into the state's list
                    // before subButtons is cleared. If no MoreButtonsState is found, the overflow
                    // is simply dropped.
                    val move = subButtons.subList(8
                        , subButtons.size)
                    landscapeMoreButtonsState.buttons.clear()
                    landscapeMoreButtonsState.buttons.addAll(move)
                    landscapeMoreButtonsState.notifyButtonsChanged()
                }

                // The first eight are copied out before clear(), because clearing would also empty
                // a subList view.
                val keptButtons = ArrayList<DeviceConfig>()
                keptButtons.addAll(subButtons.subList(0, 8))
                subButtons.clear()
                subButtons.addAll(keptButtons)
            } else {
                // Nothing overflows now: the state lets an earlier overflow go, and with it the more button.
                (playComponent?.findComponent<AbstractMoreButtonsComponent>(ComponentKey.MORE_BUTTONS)?.controller as? MoreButtonsState)
                    ?.apply { buttons.clear(); notifyButtonsChanged() }
            }
            subButtons.add(removeOne)
        }
    }

    /**
     * Recording is stopped before the mode changes. Nothing happens if no record component or
     * RecordController is found.
     */
    override fun prepareModeSwitch() {
        (playComponent?.findComponent<RecordComponent>(ComponentKey.RECORD)?.controller as? RecordController)
            ?.stopRecord(true)
    }

    /**
     * Loading hides the main layout, while hideLoading and showError show it again. Unlike the
     * other methods, these use safe calls and do nothing when there is no view.
     */
    override fun showLoading() {
        view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)?.visibility = View.VISIBLE
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // The layout is hidden only when both the old and the new source pass their hide checks.
        // Any other case shows it.
        if (AppUtils.shouldHideForOldSource(oldSource) && AppUtils.shouldHideForNewSource(newSource)) {
            view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)!!.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)!!.visibility = View.VISIBLE
        }
    }

    override fun showError() {
        view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)?.visibility = View.VISIBLE
    }

    override fun onPlayModeChanged(newPlayMode: PlayMode) {
        // The branches switch on the ordinal, not the constant. Ordinal 0 gets the playback label,
        // 1 and 2 get the live-view label, and any other ordinal keeps the current text.
        when (newPlayMode.ordinal) {
            0 -> {
                view?.findViewById<AppCompatButton>(ViewIdConstants.play_or_replay_btn)!!.setText(R.string.live_playback)
            }
            1, 2 -> {
                // 按钮设为实况
                view?.findViewById<AppCompatButton>(ViewIdConstants.play_or_replay_btn)!!.setText(R.string.kLiveView)
            }
            else -> {

            }
        }
    }

    override fun onPlayStateChanged(oldState: Int, newState: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The toggle itself is done by the base class. The label is refreshed through
            // onPlayModeChanged.
            ViewIdConstants.play_or_replay_btn -> {//回放
                toggleLivePlayback()
            }
            // After logging the event, the switch works only if the play fragment's activity
            // implements HostActivityCallback. Otherwise the click does nothing more.
            ViewIdConstants.vertical_screen_btn -> {
                //竖屏
                CommonHelpers.logAppBtnEvent(110414)
                (playComponent?.getFragment()?.activity as? HostActivityCallback)?.switchToPortrait()
            }
        }
    }

    override fun onViewCreated9(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated9(view, savedInstanceState)

        //无播放源时隐藏主布局
        val showLoading = playComponent?.let {
            // The layout is hidden only when the play fragment has an empty source list. A null
            // playComponent counts as false, so the layout is shown.
            it.getFragment().playSources.let {
                it.isEmpty()
            }
        } ?: false
        if (showLoading) {
            this.view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)!!.visibility = View.GONE
        } else {
            this.view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)!!.visibility = View.VISIBLE
        }

        //通知分页监听
        (playComponent
                ?.findComponent<PaginationComponent>(ComponentKey.PAGINATION)
                ?.controller as? PlayController3)
            ?.apply {
                // This runs after super.onViewCreated9, so listeners see a created bar view. Only
                // listeners that are PaginationListener instances are told.
                controllerListeners.forEach {
                    if (it is PaginationListener) {
                        it.onBarViewCreated()
                    }
                }
            }
    }

    override fun hideMainLayout() {
        view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)?.visibility = View.GONE
    }

    override fun shouldRefreshOnResume(): Boolean {
        // A refresh on resume is asked for only while the more-buttons controller reports
        // isShowing as true. A missing bar state or controller means no refresh.
        return getButtonBarState()?.findController<MoreButtonsState>(ComponentKey.MORE_BUTTONS)?.isShowing == true
    }

    override fun showMainLayout() {
        view?.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        //通知分页监听
        (playComponent
                ?.findComponent<PaginationComponent>(ComponentKey.PAGINATION)
                ?.controller as? PlayController3)
            ?.apply {
                // Listeners are told before super.onDestroyView, while the view still exists.
                controllerListeners.forEach {
                    if (it is PaginationListener) {
                        it.onBarViewDestroyed()
                    }
                }
            }
        super.onDestroyView()
    }

    //获取组件
    fun getButtonBarState(): ButtonBarState? = playComponent?.controller as? ButtonBarState
}
