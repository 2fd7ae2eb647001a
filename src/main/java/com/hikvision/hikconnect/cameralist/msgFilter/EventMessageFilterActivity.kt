/*
 * Shows a message-filter screen with three pickers: chips for the last seven days as "MM-dd",
 * chips for five alarm types, and a channel list hosted in MsgFilterLineChannelListFragment.
 * onCreate ticks each picker from the intent extras EXTRA_SELECTED_DATE, EXTRA_SELECTED_ALARM_TYPE
 * and EXTRA_SELECTED_CHANNEL. The clear-all button unticks all three pickers. The complete button
 * reads the adapters and fragment back into the same three extras and returns them with RESULT_OK.
 * The two adapters and the fragment live in fields so the button handlers can reach the state
 * built in onCreate; the close button finishes without setting any result.
 */
package com.hikvision.hikconnect.cameralist.msgFilter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.ChannelDevice
import unnamed.FilterBeanAdapter
import unnamed.R
import unnamed.ViewIds2

class EventMessageFilterActivity : BaseActivity(), BaseChannelListFragment.CameraListListener {

    private var channelFragment: MsgFilterLineChannelListFragment? = null
    private var eventTypeAdapter: FilterBeanAdapter? = null
    private var dateAdapter: FilterBeanAdapter? = null
    /**
     * The same pattern builds the chips and matches the passed-in date, so matching uses month and
     * day only; no Locale is given, hence the lint suppression.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("MM-dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_message_filter_select)
        findViewById<TitleBar>(ViewIds2.title_bar).addIconButton(R.drawable.icon_close, Utils.dp2px(this, 16f)) { onCloseClicked(it) }
        // The value may be null or of any Serializable type; only an HcFilterDateBean ticks a
        // chip.
        val selectedDate = intent?.extras?.getSerializable("EXTRA_SELECTED_DATE")
        // 加载日期元素
        val dateList = MutableList(7) {
            // Each element gets a fresh Calendar moved back by its index, so index 0 is today; on
            // 03-10 the list runs 03-10, 03-09 … 03-04.
            HcFilterDateBean().apply {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -it)
                date = dateFormat.format(calendar.time)
            }
        }
        // Seven consecutive days never repeat a month-day string, so at most one chip is ticked
        // here.
        dateList.onEach {
            if (selectedDate is HcFilterDateBean) {
                if (it.date == selectedDate.date) {
                    it.selected = true
                }
            }
        }
        dateAdapter = FilterBeanAdapter(this, dateList.toMutableList())
        // 加载事件类型
        val selectedAlarmType = intent?.extras?.getStringArrayList("EXTRA_SELECTED_ALARM_TYPE")
        // This list fixes the order in which the alarm-type chips appear.
        val eventList = mutableListOf(
            HcFilterFixedEventBean().apply {
                alarmType = AlarmType.MOTION_DETECTION_ALARM
            },
            HcFilterFixedEventBean().apply {
                alarmType = AlarmType.FACE_DETECTION
            },
            HcFilterOtherEventBean().apply {
                alarmType = AlarmType.FIELD_DETECTION
            },
            HcFilterFixedEventBean().apply {
                alarmType = AlarmType.BODY_ALARM
            },
            HcFilterOtherEventBean().apply {
                alarmType = AlarmType.LINE_DETECTION
            }
        )
        // A chip is ticked when its alarm type id, as a string, is in the passed list; if the
        // extra is absent, every chip stays unticked. Both branches do the same work, one for each
        // bean class.
        eventList.forEach {
            when (it) {
                is HcFilterFixedEventBean -> {
                    it.selected = selectedAlarmType?.any { type -> type == "${it.alarmType?.id}" } ?: false
                }
                is HcFilterOtherEventBean -> {
                    it.selected = selectedAlarmType?.any { type -> type == "${it.alarmType?.id}" } ?: false
                }
            }
        }
        eventTypeAdapter = FilterBeanAdapter(this, eventList.toMutableList())
        // Flexbox lays the chips left to right and wraps them onto new rows; the event-type list
        // below uses the same setup.
        findViewById<RecyclerView>(ViewIds2.rv_message_event_filter_date)?.run {
            setHasFixedSize(true)
            adapter = dateAdapter
            layoutManager = FlexboxLayoutManager(this@EventMessageFilterActivity).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        findViewById<RecyclerView>(ViewIds2.rv_message_event_filter_event_type)?.run {
            setHasFixedSize(true)
            adapter = eventTypeAdapter
            layoutManager = FlexboxLayoutManager(this@EventMessageFilterActivity).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        // 加载通道列表
        val selectedChannel = intent?.extras?.getSerializable("EXTRA_SELECTED_CHANNEL")
        val selectCameraList = arrayListOf<SimpleDeviceCameraPair>()
        val selectDeviceList = arrayListOf<String>()
        // No serial preselects nothing; a serial with no channel numbers preselects the whole
        // device; otherwise each number becomes a pair, and the serial is added once per channel,
        // so the device list can hold repeats. toInt throws on a channel number that is not
        // numeric.
        if (selectedChannel is HcFilterChannelBean) {
            if (selectedChannel.deviceSerial.isNullOrEmpty()) {
                // Do Nothing
            } else if (selectedChannel.channelNos.isNullOrEmpty()) {
                // 全选设备
                selectDeviceList.add(selectedChannel.deviceSerial ?: "")
            } else if (selectedChannel.channelNos.orEmpty().isNotEmpty()) {
                // 非空列表，枚举选中
                selectedChannel.channelNos?.forEach { channelNo ->
                    val simpleDeviceCameraPair = SimpleDeviceCameraPair(
                        selectedChannel.deviceSerial ?: "",
                        -1,
                        channelNo.toInt(),
                        0
                    )
                    selectCameraList.add(simpleDeviceCameraPair)
                    selectDeviceList.add(selectedChannel.deviceSerial ?: "")
                }
            }
        }
        // The arguments are set before the transaction so the fragment can read the preselection;
        // the listener is this activity.
        channelFragment = MsgFilterLineChannelListFragment()
        channelFragment?.also {
            it.mCameraListListener = this
            it.arguments = Bundle().apply {
                putParcelableArrayList("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", selectCameraList)
                putStringArrayList("EXTRA_CHANNEL_SELECT_DEVICE_LIST", selectDeviceList)
            }
            supportFragmentManager.beginTransaction().replace(ViewIds2.camera_list_message_event_filter, it).commitAllowingStateLoss()
        }
        findViewById<TextView>(ViewIds2.tv_message_event_filter_clear_all).setOnClickListener { onClearAllClicked(it) }
        findViewById<TextView>(ViewIds2.tv_message_event_filter_complete).setOnClickListener { onCompleteClicked(it) }
    }

    /**
     * Left empty; the selection is read from the fragment only when complete is pressed.
     */
    override fun onCameraListChanged(checkCameraList: List<ChannelDevice>) {

    }

    /**
     * 关闭消息筛选页面
     */
    private fun onCloseClicked(v: View) {
        finish()
    }

    /**
     * 清除所有筛选条件
     */
    private fun onClearAllClicked(v: View) {
        // 重置通道筛选
        channelFragment?.resetSelection()
        // 重置日期筛选
        dateAdapter?.dataList?.forEach {
            // Beans are changed in place, so the notify call below is needed for the chips to
            // redraw.
            if (it is HcFilterDateBean) {
                it.selected = false
            }
        }
        dateAdapter?.notifyDataSetChanged()
        // 重置事件类型
        eventTypeAdapter?.dataList?.forEach {
            when (it) {
                is HcFilterFixedEventBean -> it.selected = false
                is HcFilterOtherEventBean -> it.selected = false
            }
        }
        eventTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * 完成筛选，返回筛选结果
     */
    private fun onCompleteClicked(v: View) {
        // Only the first ticked date is returned; with none ticked the extra carries null.
        val selectedDate = dateAdapter?.dataList?.firstOrNull { it is HcFilterDateBean && it.selected } as? HcFilterDateBean?

        val selectAlarmList = arrayListOf<String>()
        // Ids are written in the same string form that onCreate matches, so a result passed back
        // in reticks the same chips; a null alarmType adds an empty string.
        eventTypeAdapter?.dataList?.forEach {
            when (it) {
                is HcFilterFixedEventBean -> if (it.selected) {
                    selectAlarmList.add(it.alarmType?.run { id.toString() }.orEmpty())
                }
                is HcFilterOtherEventBean -> if (it.selected) {
                    selectAlarmList.add(it.alarmType?.run { id.toString() }.orEmpty())
                }
            }
        }
        val checkCameraList = channelFragment?.getCheckCameraList()
        // Checked channels take precedence over whole devices. The serial comes from the first
        // checked camera, and channelNos lists every checked camera; checked (A,1) and (A,3) give
        // serial A with ["1","3"].
        val selectedChannel = when {
            checkCameraList.orEmpty().isNotEmpty() -> {
                // 枚举通道筛选
                HcFilterChannelBean().apply {
                    deviceSerial = checkCameraList?.get(0)?.deviceId
                    channelNos = arrayListOf<String>().apply {
                        checkCameraList?.forEach {
                            add(it.channelNo.toString())
                        }
                    }
                }
            }
            channelFragment?.getCheckDeviceList().orEmpty().isNotEmpty() -> {
                // 全设备筛选
                HcFilterChannelBean().apply {
                    // Only the first checked device is returned.
                    deviceSerial = channelFragment?.getCheckDeviceList()?.get(0)
                }
            }
            else -> {
                // Do Nothing
                null
            }
        }
        // When nothing is chosen, the date and channel extras hold null and the alarm list is
        // empty.
        val resultIntent = Intent().apply {
            putExtra("EXTRA_SELECTED_DATE", selectedDate)
            putStringArrayListExtra("EXTRA_SELECTED_ALARM_TYPE", selectAlarmList)
            putExtra("EXTRA_SELECTED_CHANNEL", selectedChannel)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

}
