/*
 * Shows the attendance devices and lets the user open a device's door or its live view. The
 * presenter is made in onViewCreated and asked to refresh there, on each
 * RefreshAttendanceDevicePageEvent and on a tap of the reload row. Rows given to showItems are
 * copied into the fragment's own list, which the inner adapter reads. A door opening passes a
 * confirm dialog and then the attendance system's call with the session token; on success the door
 * is marked open in place and the list redrawn.
 */
package com.hikvision.hikconnect.attendance.page.device

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.attendance.event.RefreshAttendanceDevicePageEvent
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayActivity
import com.hikvision.hikconnect.attendance.list.adapter.model.AttendanceEmptyModel
import com.hikvision.hikconnect.attendance.list.adapter.model.CardDeviceDividerModel
import com.hikvision.hikconnect.attendance.list.adapter.model.ReloadModel
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasAttendanceOpenDoorRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AttendanceDeviceListView
import unnamed.DeviceInfoHolder8
import unnamed.DeviceSerialRegistry
import unnamed.LocalDoorStatusSaver
import unnamed.R

/**
 * The attendance system's devices (the cloud service tab's attendance entry): each with its state and
 * its door, whose button opens the door when the attendance system lets the app open it; a tap on a
 * device opens its live view.
 */
class AttendanceDeviceListFragment : BaseFragment(), AttendanceDeviceListView {

    /**
     * Made in onViewCreated before the bus registration and the list's first bind, so event
     * handlers and clicks find it set.
     */
    private lateinit var presenter: AttendanceDeviceListPresenter
    private val items = mutableListOf<ViewModel>()
    /**
     * Null until onViewCreated sets it; until then the ?. redraws do nothing.
     */
    private var listView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.attendance_device_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.attendance_title_bar).apply {
            setTitle(R.string.attendance_device_list_title)
            addBackButton()
        }
        presenter = AttendanceDeviceListPresenter(this)
        listView = view.findViewById<RecyclerView>(R.id.attendance_device_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ItemAdapter()
        }
        // Registered only after the presenter and list exist, and unregistered in onDestroyView,
        // so refresh events arrive only while the view is up.
        EventBus.getDefault().register(this)
        presenter.refreshDevices()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshAttendanceDevicePageEvent) {
        presenter.refreshDevices()
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.attendance_loading)?.visibility = View.GONE
    }

    /**
     * Copies the rows into the fragment's own list, then redraws every row.
     */
    override fun showItems(items: MutableList<ViewModel>) {
        this.items.clear()
        this.items.addAll(items)
        listView?.adapter?.notifyDataSetChanged()
    }

    /**
     * A door's state lives in the device objects the rows already hold, so a full redraw shows any
     * change.
     */
    override fun refreshDoorStatus() {
        listView?.adapter?.notifyDataSetChanged()
    }

    /** Opens the device's door through the attendance system, once confirmed. */
    @SuppressLint("CheckResult")
    private fun openDoor(row: DeviceInfoHolder8) {
        // The device object is kept so the success path can change its door state in place, which
        // bindDevice reads.
        val device = row.deviceInfo.saasDeviceInfo
        AlertDialog.Builder(context)
            .setMessage(R.string.execute_open_door)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                showWaitingDialog()
                // Carries the serial and a fixed 1, with the session token; it is sent on an IO
                // thread and answered on the main thread.
                presenter.attendanceApi().setAttendanceOpenDoor(SaasAttendanceOpenDoorRequest(device.deviceSerial, 1), presenter.saasToken)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        dismissWaitingDialog()
                        // Only error code "0" counts as success; any other code shows the general
                        // failure toast.
                        if (result.errorCode == "0") {
                            // Marks the door open (0) on the device object, hands it to
                            // LocalDoorStatusSaver, then redraws so the row reads open.
                            device.setDoorStatus(0)
                            LocalDoorStatusSaver(device).local()
                            refreshDoorStatus()
                            showToast(R.string.opendoor_success)
                        } else {
                            showToast(R.string.hc_public_operational_fail)
                        }
                    }, {
                        dismissWaitingDialog()
                        showToast(R.string.hc_public_operational_fail)
                    })
            }
            .show()
    }

    /**
     * Reads the fragment's items directly, so each change must be followed by
     * notifyDataSetChanged.
     */
    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        /**
         * Device rows are type 1; empty, reload and divider rows share type 0 and the text layout.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is DeviceInfoHolder8) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 1) R.layout.attendance_device_item else R.layout.attendance_text_item
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // A recycled view may still carry the previous row's click, so it is cleared first;
            // only reload and device rows set a new one.
            view.setOnClickListener(null)
            when (item) {
                is DeviceInfoHolder8 -> bindDevice(view, item)
                is AttendanceEmptyModel -> (view as TextView).setText(R.string.no_device)
                is ReloadModel -> {
                    (view as TextView).setText(R.string.hc_public_retry)
                    view.setOnClickListener { presenter.refreshDevices() }
                }
                is CardDeviceDividerModel -> (view as TextView).text = ""
            }
        }

        /** The door button shows for a door the app may open (status 1), its state once the door told it. */
        private fun bindDevice(view: View, row: DeviceInfoHolder8) {
            val device = row.deviceInfo
            view.findViewById<TextView>(R.id.attendance_device_name).text = device.deviceName
            val state = getString(if (device.isOnline) R.string.attendance_device_online else R.string.attendance_device_offline)
            // For example, an online device with door status 1 reads online · closed; -1 or any
            // other value adds nothing.
            val door = when (device.saasDeviceInfo.doorStatus) {
                0 -> " · " + getString(R.string.attendance_door_open)
                1 -> " · " + getString(R.string.attendance_door_closed)
                else -> ""
            }
            view.findViewById<TextView>(R.id.attendance_device_state).text = state + door
            val button = view.findViewById<View>(R.id.attendance_door_button)
            // A serial with no entry in DeviceSerialRegistry gives null, which hides the button
            // like any value other than 1.
            button.visibility = if (DeviceSerialRegistry.deviceSerialStatus[device.deviceSerial] == 1) View.VISIBLE else View.GONE
            button.setOnClickListener { openDoor(row) }
            view.setOnClickListener {
                // Opens the live view on channel 1 with the session token as the attendance id;
                // EntLivePlayActivity passes these extras on to its fragment as arguments.
                startActivity(Intent(context, EntLivePlayActivity::class.java)
                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", device.deviceSerial)
                    .putExtra("com.hikvision.hikconnect.EXTRA_ATTENDANCE_ID", presenter.saasToken)
                    .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1))
            }
        }
    }
}
