/*
 * Builds a customizable play-screen button bar from the button configs supplied by a
 * ButtonBarSupport and keeps two sorted lists of them, one for each adapter. setSupport has to run
 * before initContentView, because with no support the bar has no buttons at all. Startup registers
 * the play-mode and source listeners, refreshes the buttons, sorts them, and then hands off to
 * subclasses through initBarViews, onBarReady and onReady. Most callbacks lead to refreshButtons,
 * which updates each config and resorts both lists only while the fragment is shown.
 * toggleLivePlayback switches between live and playback after checking device support and share
 * permission.
 */
package com.hikvision.hikconnect.playui.base.component.custombar.page

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog
import unnamed.BaseItemListAdapter
import unnamed.ButtonBarHost
import unnamed.ButtonBarListener
import unnamed.ButtonBarSupport
import unnamed.CommonHelpers
import unnamed.DeviceConfig
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.PreferenceKeys
import unnamed.R

abstract class BaseCustomButtonsBarFragment : ComponentFragment(), View.OnClickListener, PlayComponent.PlayModeListener,
PlayComponent.SourceChangeListener, PlayCallback, ButtonBarListener<DeviceConfig>, ButtonBarHost{


    /**
     * Source of the button configs. It stays null until setSupport runs, and while it is null
     * getButtons returns an empty list, so both lists stay empty.
     */
    @JvmField
    var support: ButtonBarSupport<DeviceConfig>? = null

     /**
      * Notified after each resort in onRefreshRequested; it stays null unless a subclass assigns
      * it.
      */
     var mainAdapter: BaseItemListAdapter? = null


     var subAdapter: BaseItemListAdapter? = null


     /**
      * Enabled configs ordered by sequence id. The list is cleared and refilled in place rather
      * than replaced, so anything holding this reference sees the new contents. Its size also
      * counts against the shortcut slots in getRemainingSlots.
      */
     var mainButtons: MutableList<DeviceConfig> = mutableListOf()


     /**
      * Configs passing isVisible2, sorted the same way as mainButtons but filtered on their own,
      * so a config can appear in both lists or in neither.
      */
     var subButtons: MutableList<DeviceConfig> = mutableListOf()


    /**
     * Runs inside toggleLivePlayback just before setPlayMode, and only after the support and
     * permission checks have passed.
     */
    abstract fun prepareModeSwitch()


    /**
     * Called right after initBarViews, when both lists are already sorted; onReady follows it.
     */
    open fun onBarReady() {}

    open fun onReady() {}

    /** A pad's page stays in landscape, so its bar offers no turn to portrait. */
    val isLandscapeHidden: Boolean get() = getPlayFragment()?.isCurrentPad == true

    abstract fun getLayoutId(): Int


    override fun release() {
        super.release()
    }

    // The player events reach the bar under both listeners' names; the bar redraws on none of them.
    override fun onStart() {
        super<ComponentFragment>.onStart()
    }

    override fun onStop() {
        super<ComponentFragment>.onStop()
    }

    override fun onPlayPause() {
    }

    override fun onPlayResume() {
    }

    override fun onPlayResumed() {
    }

    override fun onPlaySuccess() {
    }

    override fun onPlayFailed(errorCode: Int, errorMessage: String?) {
    }

    /** The support as the playback time bar hands it over. */
    fun setButtonBarSupport(support: ButtonBarSupport<DeviceConfig>) = setSupport(support)


    override fun setSize(size: Int) {
        super.setSize(size)
    }

    override fun setSupport(support: ButtonBarSupport<DeviceConfig>) {
        this.support = support
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * refreshButtons only sorts while the fragment is added and visible, and that may not hold
     * yet, so sortButtons runs unconditionally to fill both lists before initBarViews builds views
     * from them.
     */
    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        component?.addPlayModeListener(this)
        component?.addSourceChangeListener(this)

        refreshButtons()
        sortButtons()

        initBarViews()
        onBarReady()
        onReady()

    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        addCallback(this)
    }

    override fun setFlag(boolean: Boolean) {
        super.setFlag(boolean)
    }

    override fun onStateChanged() {

        refreshButtons()
    }


    override fun clearFlag() {
        super.clearFlag()
    }

    override fun getPlayFragment(): PlayFragment? {
        return component?.fragment
    }

    override fun refreshButtons() {
        getButtons().forEach { button ->
            button.update()
        }
        onRefreshRequested()
    }

    override fun onPositionChanged(index: Int) {
        refreshButtons()
    }

    // Shortcut slots still free for the current play mode
     fun getRemainingSlots(): Int {
        return when (component?.getPlayMode()) {
            PlayMode.LIVE_PLAY_MAIN -> PreferenceKeys.play_view_shortcut_button_count.get()!!.toInt() - mainButtons.size
            PlayMode.PLAY_BACK_MAIN -> PreferenceKeys.play_back_view_shortcut_button_count.get()!!.toInt() - mainButtons.size
            else -> 0
        }
    }


    override fun stopCleanup() {
        super.stopCleanup()
    }

    fun getButtons(): List<DeviceConfig> {
        return support?.getButtonList() ?: emptyList()
    }

    fun getPlayMode(): PlayMode? {
        return component?.getPlayMode()
    }

    override fun onRefresh() {
        refreshButtons()
    }

    override fun setDimensions(width: Int, height: Int) {
        super.setDimensions(width, height)
    }

     /**
      * Sorting is skipped for lists of zero or one item. sortWith is stable, so configs with equal
      * sequence ids keep the order the support gave them.
      */
     open fun sortButtons() {
        mainButtons.clear()
        val mutableList = getButtons().filter { button ->
            button.isEnabled()
        }.toMutableList()
        if (mutableList.size > 1) {
            mutableList.sortWith(compareBy { it.getSequenceId() })
        }
        mainButtons.addAll(mutableList)

        subButtons.clear()
        var tempList = getButtons().filter { button ->
            button.isVisible2()
        }.toMutableList()
        if (tempList.size > 1) {
            tempList.sortWith(compareBy { it.getSequenceId() })
        }
        subButtons.addAll(tempList)
    }

    override fun onChanged() {
        refreshButtons()
    }

     /**
      * Does nothing while support is null. From any mode other than live main it switches to live,
      * and from live main it switches to playback main; either guard can return early with a toast
      * instead.
      */
     fun toggleLivePlayback() {
        support?.let { sup ->
            if (getPlayMode() != PlayMode.LIVE_PLAY_MAIN) {
                if (getPlayMode() != PlayMode.PLAY_BACK_EVENT) {
                    // The button event is logged on every switch to live except one that starts
                    // from PLAY_BACK_EVENT.
                    CommonHelpers.logAppBtnEvent(120041)
                }
                val deviceInfoEx = playSource?.deviceInfoEx
                // The cloud-box check applies only to devices whose add type is 1 and that carry
                // deviceInfoExt.
                if (deviceInfoEx != null && deviceInfoEx.getDeviceAddType() == 1 && deviceInfoEx.deviceInfoExt != null) {
                    var isDomainShareCamera = false
                    // A null flag leaves the camera treated as not domain-shared.
                    playSource?.flag?.let {
                        isDomainShareCamera = it
                    }
                    if (!isDomainShareCamera) {
                        // With no activity attached the check is skipped and the switch goes
                        // ahead.
                        if (DeviceModel.isFirstGenerationCloudBox(deviceInfoEx) && activity != null) {
                            Utils.showToast(activity, R.string.camera_not_support_function)
                            return
                        }
                    }
                }
                prepareModeSwitch()
                component?.setPlayMode(PlayMode.LIVE_PLAY_MAIN)
            } else {
                // The logged event id depends on whether the screen is in landscape.
                val evName = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 110415 else 110163
                YsLog.log(AppBtnEvent(evName))
                val cameraInfoEx = playSource?.cameraInfoEx
                if (cameraInfoEx?.isSharedCamera == true) {
                    val cameraInfo = playSource?.cameraInfo
                    // When cameraInfo is not a CameraInfoEx the permission comes out null, and a
                    // shared camera is then refused playback.
                    val sharePermission = (cameraInfo as? CameraInfoEx)?.sharePermission
                    if (sharePermission == null || sharePermission.getPlaybackPermission() != 1) {
                        showToast(R.string.no_playback_permission)
                        return
                    }
                }
                prepareModeSwitch()
                component?.setPlayMode(PlayMode.PLAY_BACK_MAIN)
            }
        }
    }

    override fun onUpdate() {
        refreshButtons()
    }

    override fun onRefreshNeeded() {
        refreshButtons()
    }

    /**
     * Removes the two listeners that initContentView registered.
     */
    override fun onDestroy() {
        super.onDestroy()

        component?.removePlayModeListener(this)
        component?.removeSourceChangeListener(this)
    }

    override fun onDestroyView() {
        // Restores the play layout's focusability and clears any forced orientation before the
        // view goes away.
        getPlayFragment()?.setPlayLayoutFocusable(true)
        (getPlayFragment()?.activity as RootActivity?)?.setForceRequestedOrientation(null)
        super.onDestroyView()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onRefreshRequested() {
        // While hidden the lists are left as they are, unless a subclass opts in through
        // shouldRefreshOnResume.
        if ((isAdded && isVisible) || shouldRefreshOnResume()) {
            sortButtons()

            mainAdapter?.notifyDataSetChanged()

            subAdapter?.notifyDataSetChanged()
        }
    }


    open fun shouldRefreshOnResume(): Boolean {
        return false
    }

    /**
     * Called once from initContentView after both lists are sorted.
     */
    abstract fun initBarViews()

    override fun clearFlag2() {
        super.clearFlag2()
    }

    override fun onPlayModeChanged(newPlayMode: PlayMode) {

    }

    override fun onSourceSelected(playSource: PlaySource) {

    }

    override fun setFlagWithText(value: Int, text: String?) {
        super.setFlagWithText(value, text)
    }

    override fun onSourceChanged(oldPlaySource: PlaySource?, newPlaySource: PlaySource?) {

    }

}
