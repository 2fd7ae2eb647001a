/*
 * onCreate binds the layout, titles the page from the serial's local device, registers the panel
 * observer and hands a SwitchModelImpl to load. load runs the model's getSwitchInfo on an io
 * thread behind a waiting dialog and returns to the main thread with the result. showInfo writes
 * the usage texts and passes the ports on through the panelInfo LiveData. The LiveData hands the
 * ports to PanelInfoObserver while the page is started.
 */
package com.hikvision.hikconnect.pm.business.switches.view

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.pm.DataBinderMapperImpl
import com.hikvision.hikconnect.pm.business.switches.model.IsapiSwitchService
import com.hikvision.hikconnect.pm.business.switches.model.business.SwitchModel
import com.hikvision.hikconnect.pm.business.switches.model.business.SwitchModelImpl
import com.hikvision.hikconnect.pm.business.switches.model.entity.SwitchDeviceInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PanelInfo
import com.hikvision.hikconnect.pm.business.switches.widget.SwitchPanelView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ActivitySwitchDetailBinding
import unnamed.PanelInfoObserver
import unnamed.R

/**
 * A PoE switch's details (KEY_DEVICE_SERIAL): its CPU, memory and PoE power use, and its ports on
 * the panel, as the switch reports them through the cloud. Bound through the module's
 * DataBinderMapperImpl.
 */
class SwitchDetailActivity : BaseActivity() {

    /**
     * Both lateinit fields are set in onCreate; reading either one before that throws.
     */
    lateinit var binding: ActivitySwitchDetailBinding
    lateinit var zoomPanelView: SwitchPanelView
    /**
     * Held in LiveData so the observer gets the panel only while this page is started; a value set
     * while stopped arrives once the page starts again.
     */
    private val panelInfo = MutableLiveData<PanelInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_switch_detail, null)
        binding = DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_switch_detail) as ActivitySwitchDetailBinding
        setContentView(binding.root)
        zoomPanelView = binding.zoomPanelView
        // A missing extra becomes an empty serial, which still goes to the device lookup and to
        // the model.
        val serial = intent.getStringExtra("KEY_DEVICE_SERIAL").orEmpty()
        val device = DeviceManager.getDevice(serial).local()
        binding.titleBar.addBackButton()
        // local() may give no device or no name; the serial itself then serves as the title.
        binding.titleBar.setTitle(device?.deviceInfo?.getName() ?: serial)
        panelInfo.observe(this, PanelInfoObserver(this))
        load(SwitchModelImpl(serial, ISAPIFactory.emitter().create(IsapiSwitchService::class.java)))
    }

    private fun load(model: SwitchModel) {
        showWaitingDialog()
        // Single.defer puts off calling getSwitchInfo until subscription, which subscribeOn moves
        // to an io thread, so the blocking ISAPI calls never run on the main thread.
        addDisposable(Single.defer { model.getSwitchInfo() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                dismissWaitingDialog()
                showInfo(info)
            }, {
                // Any error from the load ends in this one toast, and no switch details are filled
                // in.
                dismissWaitingDialog()
                showToast(R.string.switch_load_fail)
            }))
    }

    private fun showInfo(info: SwitchDeviceInfo) {
        // cpuUsage keeps its default of -1 when unknown, and that -1 is formatted as it stands.
        binding.cpuUsage.text = getString(R.string.switch_cpu_usage, info.cpuUsage)
        // toInt drops the fraction, so 37.9 percent shows as 37.
        binding.memoryUsage.text = getString(R.string.switch_memory_usage, info.memoryUsage.toInt())
        binding.poePower.text = getString(R.string.switch_poe_power, info.usedPower, info.fullPower)
        // LiveData.setValue must run on the main thread, which observeOn above ensures.
        panelInfo.value = PanelInfo(info.portList, info.isFirstPortBottom)
    }
}
