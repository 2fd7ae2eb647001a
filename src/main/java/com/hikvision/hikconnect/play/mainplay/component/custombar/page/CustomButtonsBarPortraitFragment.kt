/*
 * Runs the portrait button bar of the play screen: a horizontal row of main buttons, a collapsible
 * five-column grid of extra buttons, a card that switches between live view and playback, and a
 * one-time guide that points at the "more" icon. initBarViews builds both lists, sets the mode
 * label, schedules the guide and picks the expanded or collapsed state. Clicks expand or collapse
 * the bar, open an edit dialog that saves the button count and order, or switch play mode. The
 * play-mode and source listeners keep the label and bar visibility current until onDestroy removes
 * them.
 */
package com.hikvision.hikconnect.play.mainplay.component.custombar.page

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.WrapGridLayoutManager
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.custombar.page.BaseCustomButtonsBarFragment
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.guide.PlayGuide
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.ys.yslog.YsLog
import unnamed.ButtonEditDialog
import unnamed.ButtonLayoutAdapter
import unnamed.ButtonListAdapter
import unnamed.AppUtils
import unnamed.CapturePlayComponent
import unnamed.CommonHelpers
import unnamed.Logger2
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.RecordComponent
import unnamed.ViewIdConstants

class CustomButtonsBarPortraitFragment : BaseCustomButtonsBarFragment() {

    /**
     * Kept so that onDestroyView can dismiss the dialog; each click on the adjust button replaces
     * it with a new one.
     */
    var moreButtonsDialog: ButtonEditDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.custom_buttons_bar_portrait_page
    }

    /**
     * This fragment handles the clicks for all four views in onClick; the play-mode listener added
     * here is removed in onDestroy.
     */
    override fun onBarReady() {
        requireView().findViewById<AppCompatImageView>(ViewIdConstants.more_buttons_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIdConstants.hide_btn).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIdConstants.adjust_button_btn).setOnClickListener(this)
        requireView().findViewById<CardView>(ViewIdConstants.play_or_replay_layout).setOnClickListener(this)

        component?.addPlayModeListener(this)
    }

    override fun onPlayModeChanged(newPlayMode: PlayMode) {
        updatePlayModeLabel()
    }

    /**
     * Expanded state hides the "more" icon, shows the grid, raises the mode card to elevation 10
     * and gives the bar a rounded white background. showMoreButtonGuide reads the icon's
     * visibility to tell the two states apart.
     */
    fun showExpandedBar() {
        requireView().findViewById<AppCompatImageView>(ViewIdConstants.more_buttons_iv).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIdConstants.more_buttons_layout).visibility = View.VISIBLE
        requireView().findViewById<CardView>(ViewIdConstants.play_or_replay_layout).cardElevation = 10.toFloat()
        requireView().findViewById<ConstraintLayout>(ViewIdConstants.button_editable_bar_layout).setBackgroundResource(R.drawable.shape_white_corner_24dp)
    }

    /**
     * The main layout is hidden only when the source list exists and is empty; a null list, with
     * no component or fragment, leaves it visible.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val sources = component?.getFragment()?.playSources
        if (sources != null && sources.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.VISIBLE
        }
    }

    /**
     * The bar is hidden only when a source is removed, that is an old non-null source and a null
     * new one. Every other change, including null to null, shows the bar and retries the guide one
     * second later.
     */
    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        if (AppUtils.isNotNull(oldSource) && AppUtils.isNull(newSource)) {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.VISIBLE
            getHandler().postDelayed({
                showMoreButtonGuide()
            }, 1000)
        }
    }

    /**
     * Reverses showExpandedBar: elevation drops to 0, and background resource 0 removes the
     * rounded background.
     */
    fun showCollapsedBar() {
        requireView().findViewById<AppCompatImageView>(ViewIdConstants.more_buttons_iv).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(ViewIdConstants.more_buttons_layout).visibility = View.GONE
        requireView().findViewById<CardView>(ViewIdConstants.play_or_replay_layout).cardElevation = 0.toFloat()
        requireView().findViewById<ConstraintLayout>(ViewIdConstants.button_editable_bar_layout).setBackgroundResource(0)
    }

    override fun initBarViews() {
        // Without an attached activity neither list gets a layout manager or adapter.
        val context = activity ?: return

        // 主按钮
        with(requireView().findViewById<RecyclerView>(ViewIdConstants.custom_button_list)) {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mainAdapter = ButtonLayoutAdapter(context, mainButtons)
            adapter = mainAdapter
        }

        // 更多按钮
        with(requireView().findViewById<RecyclerView>(ViewIdConstants.more_custom_button_list)) {
            // Five columns per row; the layout manager's own class handles the wrapping.
            this.layoutManager = WrapGridLayoutManager(context, 5)
            subAdapter = ButtonListAdapter(context, subButtons)
            adapter = subAdapter
        }


        updatePlayModeLabel()


        // The guide is deferred 1000 ms. When it runs, showMoreButtonGuide checks attachment,
        // visibility and sources again, so the delay is harmless if the fragment has gone by then.
        getHandler().postDelayed({
            showMoreButtonGuide()
        }, 1000)
        // Local sources start expanded and all others start collapsed; a null playSource counts as
        // not local.
        if (playSource?.isLocal == true) {
            showExpandedBar()
        } else {
            showCollapsedBar()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIdConstants.more_buttons_iv -> {
                // 展开更多
                YsLog.log(AppBtnEvent(110164))
                showExpandedBar()
                activity?.let {
                    // Opening the grid drops the pending "more" guide, because its target icon is
                    // now hidden.
                    GuideProcessor.getProcessor(it).removeGuidesOfType(PlayGuide.GUIDE_BUTTON_BAR_MORE)
                }
            }
            ViewIdConstants.hide_btn -> {
                YsLog.log(AppBtnEvent(110165))
                showCollapsedBar()
                // Collapsing asks for the guide again; it is queued only if its stored flag says
                // it was never shown.
                showMoreButtonGuide()
            }
            ViewIdConstants.adjust_button_btn -> {
                YsLog.log(AppBtnEvent(110201))
                parentFragment?.activity?.let {
                    // The dialog gets copies of both lists, so edits made in it do not reach the
                    // bar's own lists.
                    moreButtonsDialog = ButtonEditDialog(mainButtons.toMutableList(), subButtons.toMutableList())
                    // The count is saved under a separate key for live main and for playback main,
                    // each with its own log event. Any other mode saves no count, but the button
                    // order is still saved.
                    moreButtonsDialog?.onConfirm = { buttonCountInBar ->
                        if (component?.getPlayMode() == PlayMode.LIVE_PLAY_MAIN) {
                            CommonHelpers.logAppBtnEvent(110202)
                            PreferenceKeys.playViewShortcutButtonCount.save(buttonCountInBar)
                        } else if (component?.getPlayMode() == PlayMode.PLAY_BACK_MAIN) {
                            CommonHelpers.logAppBtnEvent(120049)
                            PreferenceKeys.playBackViewShortcutButtonCount.save(buttonCountInBar)
                        }
                        buttons.toMutableList()
                        saveButtonOrder()
                    }
                    // The dialog is shown through the parent fragment's activity, so it is skipped
                    // if the parent or its activity is missing.
                    moreButtonsDialog?.show(it.supportFragmentManager, "")
                }

            }

            ViewIdConstants.play_or_replay_layout -> {
                toggleLivePlayback()
            }
        }
    }

    override fun sortButtons() {
        super.sortButtons()

        // Fills the main row from the front of subButtons until the remaining slots are used up or
        // subButtons runs out. Example: limit 3 with 2 sub buttons moves both, then breaks. A
        // limit of zero or less moves nothing.
        var limit = getRemainingSlots()
        if (limit == 0) {
            return
        }
        if (limit > 0) {
            do {
                limit--
                if (subButtons.size == 0) {
                    break
                }
                mainButtons.add(subButtons.removeAt(0))
            } while (limit > 0)
        }
    }

    /**
     * Before a mode switch, the recording component's current controller is released only if it is
     * a CapturePlayComponent; any other or missing controller is left alone.
     */
    override fun prepareModeSwitch() {
        (component?.findComponent(ComponentKey.RECORD) as RecordComponent?)
            ?.currentController
            ?.let { it as? CapturePlayComponent }
            ?.release(true)
    }

    /**
     * The label names the mode the card switches to: live main offers playback and playback main
     * offers live view. Event playback hides the editable bar, and any other mode leaves the views
     * unchanged.
     */
    fun updatePlayModeLabel() {
        when (getPlayMode()) {
            PlayMode.LIVE_PLAY_MAIN -> {
                requireView().findViewById<ConstraintLayout>(ViewIdConstants.button_editable_bar_layout).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIdConstants.play_mode_tv).setText(R.string.live_playback)
                requireView().findViewById<AppCompatTextView>(ViewIdConstants.play_mode_tv).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_playback, 0, 0, 0)
            }

            PlayMode.PLAY_BACK_MAIN -> {
                requireView().findViewById<ConstraintLayout>(ViewIdConstants.button_editable_bar_layout).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIdConstants.play_mode_tv).setText(R.string.kLiveView)
                requireView().findViewById<AppCompatTextView>(ViewIdConstants.play_mode_tv).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_live_view, 0, 0, 0)
            }

            PlayMode.PLAY_BACK_EVENT -> {
                requireView().findViewById<ConstraintLayout>(ViewIdConstants.button_editable_bar_layout).visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Steps run in order: event playback exits at once; a detached, hidden or sourceless fragment
     * removes the guide; an expanded bar also removes it. Only then is the stored flag read, and
     * the guide is queued once. Its dismiss callback stores true so it is not queued again.
     */
    fun showMoreButtonGuide() {
        val keyStr = PlayGuide.GUIDE_BUTTON_BAR_MORE.key
        // Taken before the other checks, so the guide can still be removed later in this method.
        val context = this@CustomButtonsBarPortraitFragment.activity ?: return
        if (component?.getPlayMode() == PlayMode.PLAY_BACK_EVENT) {
            return
        }
        // 判断是否有视频源
        var hasSources = false
        if (!getPlayFragment()?.playSources.isNullOrEmpty()) {
            hasSources = true
        }

        val attachContext = activity
        if (attachContext == null || !isAdded || !isVisible || !hasSources) {
            // 关闭
            Logger2.logDebug("GUIDE", "showGuide guide $keyStr ,currentAttachContext=$attachContext ,isAdded=$isAdded, isVisible=$isVisible,  fragment is not visible")
            GuideProcessor.getProcessor(context).removeGuidesOfType(PlayGuide.GUIDE_BUTTON_BAR_MORE)
            return
        }
        if (requireView().findViewById<AppCompatImageView>(ViewIdConstants.more_buttons_iv).visibility != View.VISIBLE) {
            // 展开状态，关闭
            GuideProcessor.getProcessor(context).removeGuidesOfType(PlayGuide.GUIDE_BUTTON_BAR_MORE)
            return
        }
        val isGuideShowBefore = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getObject(keyStr, Boolean::class.javaPrimitiveType, false)
        // The guide is queued only when the stored value is exactly false; its default is false
        // when nothing has been stored yet.
        if (isGuideShowBefore == false) {
            val target = requireView().findViewById<View>(ViewIdConstants.more_buttons_iv)
            val guideItem = GuideProcessor.GuideInfo(
                target,
                PlayGuide.GUIDE_BUTTON_BAR_MORE
            )
            guideItem.onDismiss = {
                ARouter.getInstance().navigation(HikConnectSDKService::class.java).putObject(keyStr, Boolean::class.javaPrimitiveType, true)
            }
            Logger2.logDebug("GUIDE", "showGuide show guide [$keyStr], enqueue.")
            GuideProcessor.getProcessor(context).enqueueGuide(guideItem)
        } else {
            Logger2.logInfo("GUIDE", "showGuide show guide [$keyStr], guide is already shown.")
        }
    }

    /**
     * Also removes the source-change listener, which is not registered anywhere in this class.
     */
    override fun onDestroy() {
        super.onDestroy()
        component?.removePlayModeListener(this)
        component?.removeSourceChangeListener(this)
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the base class tears down the view, so it does not
        // outlive the bar it edits.
        moreButtonsDialog?.dismiss()
        super.onDestroyView()
    }
}
