/*
 * Shows a horizontal strip of the current device's alarm entries from the last seven days, padded
 * with placeholder items, above the playback view. Each source change either hides the strip for
 * local devices or starts one remote query, whose response is converted to adapter items on an IO
 * thread and applied on the main thread. The subscription field holds the single running query: it
 * is disposed before a new one starts and when the view is destroyed. Tapping the strip swaps the
 * time-bar fragment for a segment playback fragment in the hosting activity.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.playback.main.MainPlaybackActivity
import com.hikvision.hikconnect.playback.segment.page.SegmentPlaybackFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.PlaybackSDSegmentAdapter
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.ys.universalimageloader.core.download.DecryptFileInfo

import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import unnamed.DeviceCameraItem
import unnamed.LocalDeviceInfo
import unnamed.PlayComponent
import unnamed.R
import unnamed.SegmentPlaceholder
import unnamed.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlaybackSDSegmentFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener {

    /**
     * Minimum number of entries shown: shorter results are padded to this count, longer ones are
     * shown in full.
     */
    private val maxCount = 10
    private val adapter = PlaybackSDSegmentAdapter()
    /**
     * Built on first use and applied to both ends of the query window, giving a date and a time
     * separated by a space.
     */
    private val dateFormat = lazy { SimpleDateFormat("yyyyMMdd HHmmss", Locale.ENGLISH) }
    /**
     * The query in flight, if any; replaced on each source change.
     */
    private var subscription: Disposable? = null

    override val parentComponent: ComponentFragment? get() = parentFragment as? ComponentFragment

    /**
     * The strip depends only on the source and its last seven days, not on the play position, so
     * time changes are ignored.
     */
    override fun onPlayTimeChanged(time: Calendar, trigger: Any) = Unit

    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.playback_sd_segment_component, container, false)
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // An invalid component closes the activity and skips all setup, so no source listener is
        // registered.
        if (isInvalid) {
            activity?.finish()
            return
        }
        controller?.addSourceChangeListener(this)
        view.findViewById<RecyclerView>(R.id.segment_list).also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        // Any tap on the container opens segment playback, not only a tap on an item.
        this.view!!.findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener {
            openSegmentPlayback(it)
        }
        // The source already chosen is loaded now, as the listener reports only later changes.
        onSourceChanged(null, playbackSource)
    }

    private val deviceItem: DeviceCameraItem?
        get() {
            return playbackSource?.playInfo
        }

    /**
     * Works only inside MainPlaybackActivity; it passes the device serial and the current play
     * time in milliseconds, or 0 when there is none, then hides the time-bar fragment and adds a
     * fresh segment fragment over root_layout, recording it as the current fragment.
     */
    private fun openSegmentPlayback(view: View) {
        val activity = activity as? MainPlaybackActivity ?: return
        val deviceId = deviceItem?.deviceInfo?.deviceSerial
        val startTime = playbackSource?.getCurrentPlayTime()?.timeInMillis ?: 0L
        activity.segmentPlaybackFragment = SegmentPlaybackFragment()
        val args = Bundle()
        args.putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
        args.putLong("com.hikvision.hikconnect.EXTRA_START_TIME", startTime)
        activity.segmentPlaybackFragment!!.arguments = args
        activity.supportFragmentManager.beginTransaction().also {
            it.hide(activity.timeBarPlaybackFragment)
            it.add(R.id.root_layout, activity.segmentPlaybackFragment!!)
            // Allows the commit after state is saved instead of throwing.
            it.commitAllowingStateLoss()
            activity.currentFragment = activity.segmentPlaybackFragment
        }
    }

    override fun onSourceSelected(playSource: PlaySource) = Unit

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // Local devices get no strip and no query.
        if (newSource is PlaybackSource && newSource.playInfo?.isLocal == true) {
            view!!.findViewById<ConstraintLayout>(ViewIds.container).visibility = View.GONE
            return
        } else {
            view!!.findViewById<ConstraintLayout>(ViewIds.container).visibility = View.VISIBLE
        }
        // When offline, the list already shown and any running query are left as they are.
        if (!NetworkManager.Companion.getInstance().isNetworkAvailable()) {
            return
        }
        val deviceId = deviceItem?.deviceInfo?.deviceSerial
        // Without a serial there is nothing to query: the old request is cancelled and only
        // placeholders are shown.
        if (deviceId == null) {
            subscription?.let { if (!it.isDisposed) it.dispose() }
            refreshList(null)
        } else {
            // The window ends now and starts seven days earlier on the calendar.
            val calendar = Calendar.getInstance()
            val end = calendar.time
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            val start = calendar.time
            val startTime = dateFormat.value.format(start)
            val endTime = dateFormat.value.format(end)

            // Placeholders are shown while the query runs; the progress bar stays hidden.
            hideViews()
            refreshList(null)
            // Disposing the earlier query keeps a slower, older response from overwriting the list
            // for the new source.
            subscription?.let {
                if (!it.isDisposed) it.dispose()
            }
            // subscribeOn places the query and convertAlarms on an IO thread; only the final
            // callbacks run on the main thread.
            subscription = ARouter.getInstance().navigation(IMsgApi::class.java)
                .queryFilterList(deviceItem?.deviceInfo?.deviceSerial ?: "", startTime, endTime, 0)
                .rxRemote()
                .map { convertAlarms(Optional.fromNullable(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSegmentsLoaded, ::onSegmentsError)
        }
    }

    private fun hideViews() {
        view!!.findViewById<RecyclerView>(R.id.segment_list).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
    }

    private fun onSegmentsError(throwable: Throwable) {
        // A response can arrive after the fragment is detached; it is dropped then so the view is
        // not touched.
        if (!isAdded) return
        refreshList(null)
    }

    private fun onSegmentsLoaded(alarmList: ArrayList<PlaybackSDSegmentAdapter.Item>?) {
        if (!isAdded) return
        refreshList(alarmList)
    }

    private fun refreshList(alarmList: ArrayList<PlaybackSDSegmentAdapter.Item>?) {
        // Pad the list with placeholder items up to maxCount
        val newList = if (alarmList == null || alarmList.size < maxCount) {
            val result = ArrayList<PlaybackSDSegmentAdapter.Item>()
            alarmList?.let { result.addAll(it) }
            for (i in result.size until maxCount) {
                result.add(SegmentPlaceholder.ITEM)
            }
            result
        } else alarmList

        // The adapter content is replaced as a whole and fully redrawn.
        adapter.items.clear()
        adapter.items.addAll(newList!!)
        adapter.notifyDataSetChanged()
        hideViews()
        view!!.findViewById<RecyclerView>(R.id.segment_list).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and cancelling here stops callbacks from reaching a view that no longer
        // exists.
        controller?.removeSourceChangeListener(this)
        subscription?.let { if (!it.isDisposed) it.dispose() }
    }

    /**
     * Throws when the response is absent or has no alarm list, which sends the stream to
     * onSegmentsError and leaves placeholders; alarms the message API cannot convert are skipped.
     */
    private fun convertAlarms(filters: Optional<FilterListResp>): ArrayList<PlaybackSDSegmentAdapter.Item> {
        val alarms = filters.get()?.alarms ?: throw RuntimeException()
        val logInfoList: ArrayList<AlarmLogInfoEx> = ArrayList()
        for (info in alarms) {
            val msgApi = ARouter.getInstance()
                .navigation(IMsgApi::class.java)
            val logInfo: AlarmLogInfoEx = msgApi.convertFilterAlarmInfo(info) ?: continue
            logInfoList.add(logInfo)
        }

        return ArrayList(logInfoList.map {
            // Doorbell alarms use their sample name; other types use their text resource, or null
            // when detached; any exception gives the unknown-type text.
            val alarmTypeText = try {
                if (it.enumAlarmType == AlarmType.DOORBELL_ALARM) {
                    it.sampleName
                } else if (isAdded) getString(it.enumAlarmType.textResId) else null
            } catch (e: Exception) {
                if (isAdded) getString(R.string.alarm_type_unknown) else null
            }
            val unChecked = it.checkState == 0
            // Keeps the last eight characters: a 19-character value gives its characters 11 to 18,
            // while one of eight characters or fewer gives an empty string.
            val alarmTime = if (it.alarmStartTime.length > 8) it.alarmStartTime.substring(it.alarmStartTime.length - 8) else ""
            val alarmInfoExes = it.relationAlarms
            val checksum: DecryptFileInfo
            val encrypt: Boolean
            val url: String
            val messageType: String? = it.customerInfoMap["type"] as String?
            val serialNo = it.deviceSerial
            // The related alarm's picture is used only when related alarms exist, the message type
            // is neither "1008" nor "10", and the device has no local record.
            if (alarmInfoExes != null && alarmInfoExes.size > 0
                && "1008" != messageType
                && "10" != messageType
                && TextUtils.isEmpty(LocalDeviceInfo(serialNo).local())
            ) { // 存在关联告警时使用第一条关联告警的图片信息
                val info = alarmInfoExes[0]
                url = info.alarmPicUrl
                encrypt = info.alarmEncryption
                checksum = DecryptFileInfo(info.deviceSerial, info.checkSum)
            } else { // 否则使用告警自身的图片信息
                checksum = DecryptFileInfo(it.deviceSerial, it.checkSum)
                url = it.alarmPicUrl
                encrypt = it.alarmEncryption
            }
            // The item carries the source alarm so the adapter can reach its full data.
            PlaybackSDSegmentAdapter.Item(alarmTime, url, encrypt, checksum, it)
        })
    }
}
