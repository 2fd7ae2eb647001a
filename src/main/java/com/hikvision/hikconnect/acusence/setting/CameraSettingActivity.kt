/*
 * Lists the channels from the device cache's local copy of the recorder, read once in onCreate; no
 * cloud read happens here. cameras and the adapter's names are kept in the same order, so a tapped
 * row's position picks its CameraInfo. A rename goes to the presenter. The page changes the
 * CameraInfo's name and redraws the whole list only when the callback reports success.
 */
package com.hikvision.hikconnect.acusence.setting

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.camera.CameraInfo
import unnamed.R

/**
 * The channels of an AcuSense recorder (com.hikvision.hikconnect.EXTRA_DEVICE_ID), from its AcuSense
 * page: a tap asks for a new name, which the cloud and then the app keep (CameraSettingPresenter).
 */
class CameraSettingActivity : BaseActivity(), CameraSettingContract.View {
    private lateinit var presenter: CameraSettingPresenter
    /**
     * The rows' source; showCameras rebuilds the adapter from it in the same order, so list
     * positions index into it.
     */
    private val cameras = ArrayList<CameraInfo>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.acusence_channels)
            addBackButton()
        }
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        presenter = CameraSettingPresenter(this, deviceSerial)
        // Starts empty and is filled by showCameras; it gets a mutable ArrayList because
        // ArrayAdapter's clear and addAll change the backing list.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.page_list).apply {
            adapter = this@CameraSettingActivity.adapter
            setOnItemClickListener { _, _, position, _ -> askName(cameras[position]) }
        }
        // local() reads the cached device; with none cached the list stays empty, and channels
        // without a cameraInfo are dropped.
        val device = DeviceManager.getDevice(deviceSerial).local()
        cameras.addAll(device?.cameraInfoExts.orEmpty().mapNotNull { it.cameraInfo })
        showCameras()
    }

    private fun showCameras() {
        adapter.clear()
        // The adapter was cleared first, so a redraw after a rename does not list the channels
        // twice.
        adapter.addAll(cameras.map { it.cameraName })
    }

    private fun askName(camera: CameraInfo) {
        val field = EditText(this).apply { id = R.id.acusence_camera_name_et; setText(camera.cameraName) }
        AlertDialog.Builder(this).setTitle(R.string.acusence_rename).setView(field)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                val name = field.text.toString()
                // The name is sent as typed; the captured CameraInfo changes only on a true
                // callback, so a failed rename leaves the old name shown.
                presenter.renameCamera(camera.channelNo, name) { renamed ->
                    if (renamed) {
                        camera.setCameraName(name)
                        showCameras()
                    }
                }
            }.setNegativeButton(R.string.hc_public_cancel, null).show()
    }
}
