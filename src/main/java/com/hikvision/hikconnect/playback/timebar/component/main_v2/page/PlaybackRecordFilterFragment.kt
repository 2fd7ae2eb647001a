/*
 * Shows the playback record filter chips (all, alarm, car, people) and keeps them in step with the
 * current playback source's channel list. A bitmask holds which chips are selected. Click handlers
 * change bits through setFilterState, then applyFilter rebuilds the source's channelList from the
 * mask and seeks the current controller to the current play time. refreshFilterViews runs when the
 * view is created and on every source change, reading channelList back into the mask and the chip
 * selection. A record filter guide is queued one second after loadData or a source change, but
 * only when the device and view state allow it.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.guide.PlayGuide
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import unnamed.CommonHelpers
import unnamed.Logger
import unnamed.PlayComponent
import unnamed.PlayModeProvider
import unnamed.PlaybackDateRangeSource
import unnamed.R
import unnamed.ServiceLaunchAction
import java.util.Calendar

/**
 * 回放录像过滤
 *
 * @desc 回放录像过滤组件
 */
class PlaybackRecordFilterFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener {
    var mGuideProcessor: GuideProcessor? = null
    /**
     * Holds any combination of the four bits below; setFilterState clears allBit whenever it turns
     * a specific bit on, so "all" and specific chips are not both set after a click.
     */
    private var filterMask = 0
    private val allBit = 0x01
    private val alarmBit = 0x02
    private val peopleBit = 0x04
    private val carBit = 0x08

    // 0: single window playback, 1: split window playback
    private val filterMode: Int
        get() = (controller as? PlayModeProvider)?.getPlayMode() ?: 0

    /**
     * Tests whether any bit of `bit` is in the mask, e.g. mask 0x06 with bit 0x04 gives true.
     */
    fun isFilterSet(bit: Int): Boolean {
        return (filterMask and bit) != 0
    }

    /**
     * Sets or clears the given bits without touching others, e.g. mask 0x07 clearing 0x02 gives
     * 0x07 and 0xFD = 0x05.
     */
    fun setFilterBit(bit: Int, value: Boolean) {
        filterMask = if (value) {
            filterMask or bit
        } else {
            filterMask and bit.inv()
        }
    }

    override fun onCreateComponentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.playback_record_filter_component, container, false)
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // Returns before the source listener is registered and before any chip view is touched.
        if (isInvalid) {
            activity?.finish()
            return
        }
        // Registered here and removed in onDestroyView; while registered, each source change
        // refreshes the chips and reschedules the guide.
        controller?.addSourceChangeListener(this)
        refreshFilterViews()
    }

    override fun loadData() {
        // Posted with a 1000 ms delay; if handler is null, no guide is scheduled.
        handler?.postDelayed( { showRecordFilterGuide() }, 1000L)
    }

    /**
     * 显示 录像过滤 引导
     */
    private fun showRecordFilterGuide() {
        val guideNodeName = PlayGuide.GUIDE_RECORD_FILTER.key
        val isSupportSetRecord: Boolean =
            cameraInfo?.deviceInfoEx?.isSupportSeekPlayback == true
        // Without seek playback support, any queued record filter guide is removed instead of
        // shown.
        if (!isSupportSetRecord) {
            mGuideProcessor?.removeGuidesOfType(PlayGuide.GUIDE_RECORD_FILTER)
            return
        }

        val isSourceListEmpty = playFragment?.playSources.isNullOrEmpty()

        val attachContext: Context? = activity
        // Any of these states drops the guide: no activity, fragment not added or not visible,
        // canLoad false, or no play sources.
        if (attachContext == null || !isAdded || !isVisible  || !canLoad || isSourceListEmpty) {
            Logger.logDebug(
                "GUIDE",
                "showGuide guide $guideNodeName ,currentAttachContext=$attachContext ,isAdded=$isAdded, isVisible=$isVisible, isSelfContainerShow=$canLoad , fragment is not visible"
            )
            mGuideProcessor?.removeGuidesOfType(PlayGuide.GUIDE_RECORD_FILTER)
            return
        }
        val guideSpace: View? = view?.findViewById(R.id.guide_space)
        // guide_space is the anchor view for the guide, so a missing or GONE anchor also removes
        // it.
        if(null == guideSpace || guideSpace.visibility == View.GONE){
            mGuideProcessor?.removeGuidesOfType(PlayGuide.GUIDE_RECORD_FILTER)
            Logger.logDebug(
                "GUIDE",
                "showGuide guide $guideNodeName target view [iv_edit] is gone, fragment is not visible"
            )
            return
        }
        // Read with default false; only a false result enqueues the guide, while true or null goes
        // to the else branch.
        val isShowList: Boolean? = ARouter.getInstance().navigation(HikConnectSDKService::class.java)
            .getPreference(guideNodeName, Boolean::class.java, false)
        if(isShowList == false){
            // The guide is built on guide_space and its dismiss action is given the guide key.
            val filterListGuide = GuideProcessor.GuideInfo(
                guideSpace, PlayGuide.GUIDE_RECORD_FILTER
            )
            filterListGuide.onDismiss = ServiceLaunchAction(guideNodeName)
            Logger.logDebug(
                "GUIDE",
                "showGuide show guide [$guideNodeName], enqueue."
            )
            mGuideProcessor?.enqueueGuide(filterListGuide)
        } else {
            Logger.logInfo(
                "GUIDE",
                "showGuide show guide [$guideNodeName], guide is already shown."
            )
        }
    }

    override val parentComponent: ComponentFragment?
        get() = parentFragment as? ComponentFragment

    /**
     * These getters look the view up on each access and throw NullPointerException when the
     * fragment has no view or the id is absent, so use them only while the view exists.
     */
    private val alarmFilterLayout: ConstraintLayout
        get() = view?.findViewById<ConstraintLayout>(R.id.cl_filter_alarm)!!

    private val allFilterLayout: ConstraintLayout
        get() = view?.findViewById<ConstraintLayout>(R.id.cl_filter_all)!!

    private val carFilterLayout: ConstraintLayout
        get() = view?.findViewById<ConstraintLayout>(R.id.cl_filter_car)!!

    private val peopleFilterLayout: ConstraintLayout
        get() = view?.findViewById<ConstraintLayout>(R.id.cl_filter_people)!!


    override fun onSourceSelected(source: PlaySource) {
        // do nothing
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun refreshFilterViews() {
        val deviceInfoEx = playSource?.playInfo?.deviceInfoEx
        // Local devices, a null deviceInfoEx and a missing support list all give an empty list,
        // which hides the car and people chips.
        val supportRecordSearchFilter =
            if (deviceInfoEx != null && deviceInfoEx.isLocal) {
                emptyList()
            } else {
                deviceInfoEx?.deviceSupport?.supportRecordSearchFilter
            } ?: emptyList()
        // Code 3 in the support list shows the car chip and code 4 the people chip; the alarm and
        // all chips are not changed here.
        val forSmartCar = supportRecordSearchFilter.contains(3)
        carFilterLayout.visibility = if (forSmartCar) View.VISIBLE else View.GONE
        val forSmartPeople = supportRecordSearchFilter.contains(4)
        peopleFilterLayout.visibility = if (forSmartPeople) View.VISIBLE else View.GONE

        // Each specific chip toggles its bit, reapplies the filter and logs an event by play mode;
        // a mode other than 0 or 1 logs nothing.
        alarmFilterLayout.setOnClickListener {
            setFilterState(alarmBit, alarmFilterLayout)
            applyFilter()
            if (filterMode == 0) {
                CommonHelpers.logAppBtnEvent(120025)
            } else if (filterMode == 1) {
                CommonHelpers.logAppBtnEvent(120029)
            }
        }
        carFilterLayout.setOnClickListener {
            setFilterState(carBit, carFilterLayout)
            applyFilter()
            if (filterMode == 0) {
                CommonHelpers.logAppBtnEvent(120027)
            } else if (filterMode == 1) {
                CommonHelpers.logAppBtnEvent(120031)
            }
        }
        allFilterLayout.setOnClickListener {
            // The all chip only turns on: clicking it while already set changes nothing and only
            // logs the event.
            if (!isFilterSet(allBit)) {
                allFilterLayout.isSelected = true
                setFilterBit(allBit, true)

                setFilterState(alarmBit, alarmFilterLayout, false)
                setFilterState(carBit, carFilterLayout, false)
                setFilterState(peopleBit, peopleFilterLayout, false)
                applyFilter()
            }

            if (filterMode == 0) {
                CommonHelpers.logAppBtnEvent(120024)
            } else if (filterMode == 1) {
                CommonHelpers.logAppBtnEvent(120028)
            }
        }
        peopleFilterLayout.setOnClickListener {
            setFilterState(peopleBit, peopleFilterLayout)
            applyFilter()
            if (filterMode == 0) {
                CommonHelpers.logAppBtnEvent(120026)
            } else if (filterMode == 1) {
                CommonHelpers.logAppBtnEvent(120030)
            }
        }

        val channelList = (playSource as? PlaybackSource)?.channelList
        // A null list selects all; a non-null empty list selects nothing, since checked is then
        // true and the all bit is cleared.
        if (channelList.isNullOrEmpty()) {
            val checked = channelList != null && channelList.isEmpty()
            allFilterLayout.isSelected = checked.not()
            setFilterBit(allBit, checked.not())
            setFilterState(alarmBit, alarmFilterLayout, false)
            setFilterState(carBit, carFilterLayout, false)
            setFilterState(peopleBit, peopleFilterLayout, false)
            return
        }
        val selectAlm = channelList.contains(2)
        val selectOther = channelList.contains(1)
        val selectSmartPeople = channelList.contains(4)
        val selectSmartCar = channelList.contains(3)
        // Only a list with all four codes selects the all chip; otherwise codes 3, 2 and 4 set the
        // car, alarm and people chips, so [1, 2] selects alarm only.
        if (selectSmartCar && selectAlm && selectSmartPeople && selectOther) {
            allFilterLayout.isSelected = true
            setFilterBit(allBit, true)

            setFilterState(alarmBit, alarmFilterLayout, false)
            setFilterState(carBit, carFilterLayout, false)
            setFilterState(peopleBit, peopleFilterLayout, false)
        } else {
            setFilterBit(allBit, false)
            allFilterLayout.isSelected = false

            setFilterState(carBit, carFilterLayout, selectSmartCar)
            setFilterState(alarmBit, alarmFilterLayout, selectAlm)
            setFilterState(peopleBit, peopleFilterLayout, selectSmartPeople)
        }
    }

    private fun setFilterState(
        bit: Int,
        layout: ConstraintLayout,
        newState: Boolean? = null
    ): Boolean {
        // With no state given, the bit is toggled: a clear bit becomes true and a set bit false.
        val newState = newState ?: ((filterMask and bit) == 0)
        layout.isSelected = newState
        setFilterBit(bit, newState)

        // Turning a specific chip on clears the all chip; turning the last specific chip off
        // leaves mask 0, and applyFilter then writes an empty list.
        if (newState && isFilterSet(allBit)) {
            setFilterBit(allBit, false)
            allFilterLayout.isSelected = false
        }
        return true
    }

    private fun applyFilter() {
        val channelList = mutableListOf<Int>()
        (playSource as? PlaybackSource)?.channelList?.clear()
        // The all bit writes codes 1 to 4; otherwise only 2, 3 and 4 can appear, e.g. alarm and
        // people give [2, 4].
        if (isFilterSet(allBit)) {
            channelList.add(1)
            channelList.add(2)
            channelList.add(3)
            channelList.add(4)
        } else {
            if (isFilterSet(alarmBit)) {
                channelList.add(2)
            }
            if (isFilterSet(carBit)) {
                channelList.add(3)
            }
            if (isFilterSet(peopleBit)) {
                channelList.add(4)
            }
        }
        (playSource as? PlaybackSource)?.channelList?.clear()
        (playSource as? PlaybackSource)?.channelList?.addAll(channelList)
        (playSource as? PlaybackSource)?.remoteFileSearch?.searching = false
        // The search flag is cleared before seeking to the current play time; the hard cast
        // requires playSource to be a PlaybackDateRangeSource.
        controller?.currentController?.seek(true, (playSource as PlaybackDateRangeSource).getCurrentPlayTime())
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // The new source may carry another channel list and device, so chips and guide are
        // rebuilt.
        refreshFilterViews()
        handler?.postDelayed( { showRecordFilterGuide() }, 1000L)
    }

    override fun onTimeChanged(time: Calendar, changeDate: Any) {
        // do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onComponentViewCreated so the listener does not outlive
        // the view.
        controller?.removeSourceChangeListener(this)
    }
}
