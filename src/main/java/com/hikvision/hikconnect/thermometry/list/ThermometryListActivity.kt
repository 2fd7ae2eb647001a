/*
 * Loads the account's devices through DeviceManager's list loader and keeps only those whose
 * temperature alarm support flag is 1. It turns them into flat rows for a MultiTypeAdapter: each
 * device's channel rows, followed by one more-row. The set of unfolded serials lives apart from
 * the device list, so every rebuild in showRows keeps the user's choice. Clicks return through
 * IThermometryItemClickListener: a channel opens the live page, the more-row toggles folding, and
 * the reload row restarts the loader. The listener is registered before the loader starts and is
 * removed in onDestroy.
 */
package com.hikvision.hikconnect.thermometry.list

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.thermometry.list.adapter.model.ReloadModel
import com.hikvision.hikconnect.thermometry.multiadapter.recycler.MultiTypeAdapter
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayActivity
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import unnamed.ChannelItemData
import unnamed.IThermometryItemClickListener
import unnamed.R
import unnamed.ReloadViewHolderManager
import unnamed.ThermometryChannelAdapter
import unnamed.ThermometryMoreItemData
import unnamed.ThermometryMoreItemManager

/**
 * The body temperature service's page (the service tab's temperature card): the account's devices that measure body
 * temperature, each with its channels (the first [FOLDED_COUNT] while folded, a row under them folding and unfolding
 * the rest). A channel opens its live temperatures; when the devices can't be loaded, a row loads them again.
 */
class ThermometryListActivity : BaseActivity(), IThermometryItemClickListener {
    /**
     * The rows of all three kinds are held here, and each update replaces them all through
     * setItems.
     */
    val adapter = MultiTypeAdapter()
    /**
     * Serials the user has unfolded. A device with more than FOLDED_COUNT channels whose serial is
     * not in this set shows folded.
     */
    private val unfolded = HashSet<String>()
    /**
     * Replaced on every loader callback with the filtered devices.
     */
    private var devices: List<DeviceInfoEx> = emptyList()

    private val listener = object : DeviceListListener<DeviceInfoExt, CameraInfoExt> {
        // This can run more than once, and finished says whether loading is done. Each call
        // rebuilds from the whole list it is given.
        override fun onLoadDevice(list: List<DeviceInfoExt>, finished: Boolean) {
            devices = list.map { it.deviceInfoEx }.filter { it.deviceSupport.supportTemperatureAlarm == 1 }
            showRows()
        }

        // Replaces every row, including devices shown before, with a single reload row until a
        // later load succeeds.
        override fun onLoadDeviceError(error: Exception?) {
            adapter.setItems(listOf(ReloadModel()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.thermometry_list_title)
        // The order of registration fixes the view type numbers: channel 0, more 1, reload 2.
        adapter.register(ChannelItemData::class.java, ThermometryChannelAdapter(this, this))
        adapter.register(ThermometryMoreItemData::class.java, ThermometryMoreItemManager(this, this))
        adapter.register(ReloadModel::class.java, ReloadViewHolderManager(this))
        setContentView(RecyclerView(this).apply {
            id = R.id.thermometry_device_rv
            layoutManager = LinearLayoutManager(this@ThermometryListActivity)
            adapter = this@ThermometryListActivity.adapter
        })
        // Registering before start means the first results are not missed.
        DeviceManager.getListLoader().registerListener(listener)
        DeviceManager.getListLoader().start()
    }

    override fun onDestroy() {
        // Unregistered before super, so the loader no longer calls into the destroyed page.
        DeviceManager.getListLoader().unregisterListener(listener)
        super.onDestroy()
    }

    /**
     * Example with FOLDED_COUNT 2: a 5-channel device not in unfolded gives 2 channel rows and a
     * more-row with true. Once unfolded, it gives 5 rows and false. A 2-channel device gives 2
     * rows and null, meaning there is nothing to fold.
     */
    fun showRows() {
        val rows = ArrayList<Any>()
        for (device in devices) {
            val cameras = device.cameraListObj
            val foldable = cameras.size > FOLDED_COUNT
            val folded = foldable && device.deviceSerial !in unfolded
            // Only folded devices are cut to FOLDED_COUNT channels; otherwise every channel gets a
            // row.
            cameras.take(if (folded) FOLDED_COUNT else cameras.size).forEach { rows.add(ChannelItemData(device, it)) }
            // Every device gets this row, even when it cannot fold.
            rows.add(ThermometryMoreItemData(device, if (foldable) folded else null))
        }
        adapter.setItems(rows)
    }

    override fun onChannelItemClick(device: DeviceInfoEx, camera: CameraInfoEx) {
        // The live page hands these extras on to its fragment as arguments, where these two keys
        // are read.
        startActivity(Intent(this, ThermometryLivePlayActivity::class.java)
            .putExtra("deviceSerial", device.deviceSerial).putExtra("channelNo", camera.channelNo))
    }

    override fun onMoreClick(deviceSerial: String) {
        // Toggles the serial: remove returns false only when the serial was absent, and only then
        // is it added.
        if (!unfolded.remove(deviceSerial)) unfolded.add(deviceSerial)
        showRows()
    }

    override fun onReload() {
        // Starts the same loader again, and its results arrive at the listener, which is still
        // registered.
        DeviceManager.getListLoader().start()
    }

    companion object {
        /**
         * Number of channels a folded device shows.
         */
        const val FOLDED_COUNT = 2
    }
}
