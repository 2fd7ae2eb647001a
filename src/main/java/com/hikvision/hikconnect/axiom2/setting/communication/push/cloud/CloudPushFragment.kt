/*
 * Shows a device's cloud push settings as a list of switch rows, lets the user edit them, and
 * sends the result to the panel. showPushInfo fills the shared items list and creates the adapter
 * on its first call. Row clicks then flip switches, open ImportantPushActivity for the group of
 * important sub-events, or open a delay time picker whose TimeSelectListener writes the chosen
 * value into the delay row. onActivityResult copies the returned selection back into the group,
 * and the save button turns items into a SendCloudResp and submits it on the IO scheduler, with
 * SendCloudResultConsumer getting the reply on the main thread.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.CloudPushInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import com.hikvision.hikconnect.axiom2.util.AlarmTimePickerBuilder
import com.hikvision.hikconnect.axiom2.util.StringUtils
import unnamed.AppSchedulers
import unnamed.CloudLoginManager
import unnamed.MainThreadSchedulers
import unnamed.PushItemAdapter
import unnamed.R
import unnamed.SendCloudResultConsumer
import unnamed.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter

class CloudPushFragment : BaseFragment() {

    private var adapter: PushItemAdapter? = null
    /**
     * Row whose important list holds the sub-events. It is looked up on the first switch toggle
     * that needs it, and reset in showPushInfo so it is found again in the new rows.
     */
    private var groupItem: PushItemInfo? = null
    private var timePicker: AlarmTimePickerBuilder? = null
    /**
     * Bounds in seconds for the delay picker, set each time the picker opens. A maximum above 3600
     * changes both the picker layout and how TimeSelectListener totals the pick.
     */
    private var currentTimeMax: Int = 0
    private var currentTimeMin: Int = 0
    private val items = ArrayList<PushItemInfo>()
    /**
     * Read once when the fragment is constructed and used for the save request.
     */
    private val deviceId = CloudLoginManager.getInstance().getDeviceId()
    /**
     * Push types from info.markTypes; toggling a row of one of these types updates the matching
     * sub-event in groupItem.
     */
    private val importantEvents = arrayListOf<PushItemTypeEnum>()
    private val timeSelectListener = TimeSelectListener()

    private inner class TimeSelectListener : OnOptionsSelectListener {
        override fun onOptionsSelect(hour: Int, minute: Int, second: Int, view: View?) {
            // With the hour layout the total is hours*3600 + minutes*60 + seconds, e.g. 1, 2, 5
            // gives 3725. Otherwise the first column counts 60 each and the second adds its value,
            // e.g. 2 and 30 gives 150.
            val total = if (currentTimeMax > 60 * 60) {
                timePicker!!.getHourValue(hour) * 3600 + timePicker!!.getMinuteValue(
                    hour,
                    minute
                ) * 60 + timePicker!!.getSecondValue(hour, minute, second)
            } else {
                timePicker!!.getHourValue(hour) * 60 + timePicker!!.getMinuteValue(hour, minute)
            }

            when {
                // An out-of-range pick only shows a toast, and the delay row keeps its old value.
                total > currentTimeMax -> {
                    showToast(getString(R.string.max_time_range_format, StringUtils.getTimeFormat(currentTimeMax)))
                }

                total < currentTimeMin -> {
                    showToast(getString(R.string.min_time_range_format, StringUtils.getTimeFormat(currentTimeMin)))
                }

                else -> {
                    // Stores the total in the delay row's tempOption and redraws only that row. If
                    // the row is absent, for example after the disconnect report was switched off,
                    // nothing changes.
                    items.firstOrNull { it.optionDesc == R.string.subsystem_delay_title }
                        ?.apply {
                            tempOption = total
                        }
                    val index =
                        items.indexOfFirst { it.optionDesc == R.string.subsystem_delay_title }
                    if (index > -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun onItemChildClick(clickedAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.iv_switch -> {
                items[position].apply {
                    // temp holds the edited switch state; it is flipped first so flag is the new
                    // value.
                    temp = !temp
                    val flag = temp
                    // For the disconnect-report row, switching off removes the delay row and
                    // switching on appends one seeded from the last loaded cloud settings. If
                    // those settings have no delay value, no row is added.
                    if (pushType == PushItemTypeEnum.ARC_DISCONNECT_REPORT) {
                        if (!flag) {
                            val delayItem =
                                items.firstOrNull { it.optionDesc == R.string.subsystem_delay_title }
                            if (delayItem != null) {
                                items.remove(delayItem)
                            }
                        } else {
                            val presenter = (activity as? PushActivity)?.getPresenter()
                            val arcLostReportDelayTime =
                                presenter?.sendCloudResp?.cloud?.arcLostReportDelayTime
                            if (arcLostReportDelayTime != null) {
                                items.add(
                                    PushItemInfo(
                                        optionDesc = R.string.subsystem_delay_title,
                                        tempOption = arcLostReportDelayTime.toInt(),
                                    )
                                )
                            }
                        }

                    }
                    // Mirrors the switch onto the matching sub-event's isShow. The group row stays
                    // shown only while at least one sub-event is shown, so turning off the last
                    // one hides the group.
                    if (importantEvents.contains(items[position].pushType)) {
                        // 关联和取消关联重要信息
                        if (groupItem == null) {
                            groupItem = items.firstOrNull { it.important != null }
                        }
                        val clickedItem = this
                        groupItem?.run {
                            important?.firstOrNull { it.pushType == clickedItem.pushType }?.apply {
                                isShow = clickedItem.temp
                            }
                            important?.firstOrNull { it.isShow }?.also {
                                if (!isShow) {
                                    isShow = true
                                }
                            } ?: run {
                                if (isShow) isShow = false
                            }
                        }
                    }
                    // A full refresh is needed because rows may have been added or removed above.
                    clickedAdapter?.notifyDataSetChanged()
                }
            }
            R.id.ly_important -> {
                // This local list shadows the field. It collects the names of shown sub-events,
                // and selectedEvents collects those that are also on. Entries without a pushType
                // are skipped, and the reply comes back in onActivityResult under request code
                // 1001.
                val importantEvents = ArrayList<String>()
                val selectedEvents = ArrayList<String>()
                items[position].important?.forEach {
                    if (it.isShow) {
                        importantEvents.add(it.pushType?.name ?: return@forEach)
                        if (it.temp) {
                            selectedEvents.add(it.pushType?.name ?: return@forEach)
                        }
                    }
                }
                val intent = Intent(context, ImportantPushActivity::class.java)
                intent.putStringArrayListExtra("key_all_events", importantEvents)
                intent.putStringArrayListExtra("key_selected_events", selectedEvents)
                startActivityForResult(intent, 1001)
            }
            R.id.ly_option -> {
                val presenter = (activity as? PushActivity)?.getPresenter()
                val subsystemTimeRange =
                    presenter?.sendCloudCapResp?.cloudCap?.arcLostReportDelayTime
                val current =
                    presenter?.sendCloudResp?.cloud?.arcLostReportDelayTime ?: 0

                // When the capability gives no range, it defaults to 0..30. A maximum of at most
                // 3600 opens the minute/second picker; anything larger opens the
                // hour/minute/second picker.
                currentTimeMax = subsystemTimeRange?.max ?: 30
                currentTimeMin = subsystemTimeRange?.min ?: 0
                if (currentTimeMax <= 60 * 60) {
                    timePicker = AlarmTimePickerBuilder().apply {
                        setContext(context)
                        setMinuteRange(subsystemTimeRange?.max ?: 30, subsystemTimeRange?.min ?: 0)
                        setCyclic(false)
                        setOnTimeSelectListener(timeSelectListener)
                        // The current delay is split for the picker, e.g. 125 becomes 2 minutes
                        // and 5 seconds.
                        val minute = current / 60
                        val second = current - (minute * 60)
                        setMinuteAndSecond(minute, second)
                        setTitle(getString(R.string.subsystem_delay_title))
                    }
                    timePicker?.build()?.show()
                } else {
                    timePicker = AlarmTimePickerBuilder().apply {
                        setContext(context)
                        setHourRange(subsystemTimeRange?.max ?: 30)
                        setCyclic(false)
                        setOnTimeSelectListener(timeSelectListener)
                        // For example, 3725 becomes 1 hour, 2 minutes and 5 seconds.
                        val hours = current / 3600
                        val minutes = (current - (hours * 3600)) / 60
                        val second = (current - (hours * 3600)) - (minutes * 60)
                        setHourMinuteSecond(hours, minutes, second)
                        setTitle(getString(R.string.subsystem_delay_title))
                    }
                    timePicker?.build()?.show()
                }
            }
            else -> {

            }
        }
    }

    private fun onSaveClick(view: View) {
        // The request is built from the current rows, which include edits the user has not yet
        // saved.
        val resp = SendCloudResp().apply {
            cloud = SendCloudResp.CloudSend().convertToReq(items)
        }
        val observable = Axiom2HttpUtil.setSendCloud(deviceId, resp)
        showWaitingDialog()
        observable.subscribeOn(AppSchedulers.io)
            .observeOn(MainThreadSchedulers.main())
            .subscribe(SendCloudResultConsumer(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cloud_push_axiom2_component, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Each sub-event of the first group row is switched on only if its name is in
                    // the returned list. A missing list switches all of them off.
                    val selectEvents: List<String>? =
                        data?.getStringArrayListExtra("key_selected_events")
                    items.firstOrNull { it.important != null }?.important?.forEach {
                        it.temp = selectEvents?.contains(it.pushType?.name) ?: false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }

            else -> {

            }
        }
    }

    /** The rows the page shows, once the panel has answered (PushActivity hands them on). */
    fun showPushInfo(info: CloudPushInfo?) {
        // Rows are replaced in place because the adapter holds this same list. A null info leaves
        // the list empty.
        items.clear()
        info?.items?.let { items.addAll(it) }
        importantEvents.clear()
        info?.markTypes?.let { importantEvents.addAll(it) }
        groupItem = null
        // The adapter is created once and attached to the list. requireView throws if this runs
        // before onCreateView has returned a view.
        if (adapter == null) {
            adapter = PushItemAdapter(requireContext(), items).apply {
                init()
                setOnItemChildClickListener { clickedAdapter, view, position -> onItemChildClick(clickedAdapter, view, position) }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_cloud).adapter = adapter
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set here, but the adapter is attached only when the first
        // showPushInfo call arrives.
        requireView().findViewById<RecyclerView>(R.id.rv_cloud).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            onSaveClick(it)
        }
    }
}
