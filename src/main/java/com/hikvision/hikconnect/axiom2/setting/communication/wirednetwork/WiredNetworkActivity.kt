/*
 * Shows and edits a device's wired network settings, identified by the "device_serial" intent
 * extra. Loading fetches the admin access protocols and the network interfaces together and zips
 * them through WiredNetworkPresenter.zipAccessAndInterface; the combined result goes to
 * WiredNetworkLoadObserver together with the presenter and its view. A toggle switches the form
 * between DHCP and manual addressing. Saving validates the fields, copies them into the view model
 * and sends two update requests zipped into one result for WiredNetworkSaveObserver. Every input
 * field has a watcher that reverts edits that break its length or port limit.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.setting.model.AddressingTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.WiredNetworkViewModel
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import unnamed.IoScheduler
import unnamed.R
import unnamed.WiredNetworkLoadObserver
import unnamed.WiredNetworkSaveObserver

class WiredNetworkActivity : BaseActivity(), WiredNetworkContract.WiredNetworkView {

    /**
     * Created on first use with this activity; the load and save flows read its
     * securityAdminAccesses, networkInterface and protocol and subscribe through it.
     */
    private val presenter by lazy { WiredNetworkPresenter(this) }

    /**
     * Stays null until onCreate reads the extra; while null, loadSettings and onSaveClick return
     * without sending any request.
     */
    private var deviceSerial: String? = null
    /**
     * Replaced as a whole by showViewModel; onSaveClick writes the form values back into it before
     * building the requests.
     */
    private var viewModel: WiredNetworkViewModel = WiredNetworkViewModel()

    /**
     * True means DHCP: it is set from model.isDhcp on load and written back to isDhcp on save.
     */
    private var switchOn = false
    /**
     * These lateinit fields are assigned in onCreate after setContentView; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var etIpAddress: EditText
    lateinit var etMask: EditText
    lateinit var etGateway: EditText
    lateinit var etMac: EditText
    lateinit var etDns1: EditText
    lateinit var etDns2: EditText
    lateinit var etHttpPort: EditText
    lateinit var tvSave: TextView

    fun loadSettings() {
        val sn = deviceSerial ?: return
        presenter.view.showWaitingDialog()
        // zip emits one combined value only after both requests emit, and fails if either request
        // fails. Both run and are observed on IoScheduler.scheduler.
        val observable = Observable.zip(
            Axiom2HttpUtil.getSecurityAdminAccesses(sn)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(IoScheduler.scheduler),
            Axiom2HttpUtil.getNetworkInterfaces(sn)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(IoScheduler.scheduler),
            BiFunction { accesses, networkInterface ->
                WiredNetworkPresenter.zipAccessAndInterface(accesses, networkInterface)
            }
        )
        presenter.subscribe(observable, WiredNetworkLoadObserver(presenter, presenter.view))
    }

    /**
     * With DHCP on, the IP, mask, gateway and both DNS fields are disabled, and with it off they
     * are enabled. The HTTP port field is never touched here, and MAC is disabled in both cases,
     * so it can't be edited on this screen.
     */
    fun setSwitchChecked(checked: Boolean) {
        switchOn = checked
        val iv = findViewById<ImageView>(R.id.iv_switch)
        iv.setImageResource(if (switchOn) R.drawable.autologin_on else R.drawable.autologin_off)
        if (switchOn) {
            etIpAddress.setEnabled(false)
            etMask.setEnabled(false)
            etGateway.setEnabled(false)
            etDns1.setEnabled(false)
            etDns2.setEnabled(false)
        } else {
            etIpAddress.setEnabled(true)
            etMask.setEnabled(true)
            etGateway.setEnabled(true)
            etDns1.setEnabled(true)
            etDns2.setEnabled(true)
        }
        etMac.setEnabled(false)
    }

    // region WiredNetworkView
    override fun showLoading() {
        showToast(getString(R.string.save_success))
    }

    /**
     * The DHCP state is applied before the fields are filled so that their enabled state matches
     * the model. Each assignment below passes through the field's InputLengthWatcher, so a loaded
     * value longer than 64 characters is reverted to the text the field held before.
     */
    override fun showViewModel(model: WiredNetworkViewModel) {
        viewModel = model
        setSwitchChecked(model.isDhcp)
        etIpAddress.text = Editable.Factory.getInstance().newEditable(viewModel.ip)
        etMask.text = Editable.Factory.getInstance().newEditable(viewModel.subnetMask)
        etGateway.text = Editable.Factory.getInstance().newEditable(viewModel.gateway)
        etMac.text = Editable.Factory.getInstance().newEditable(viewModel.mac)
        etDns1.text = Editable.Factory.getInstance().newEditable(viewModel.dns1)
        etDns2.text = Editable.Factory.getInstance().newEditable(viewModel.dns2)
        // The Int port goes through a string template, so 80 becomes "80".
        etHttpPort.text = Editable.Factory.getInstance().newEditable("${viewModel.httpPort}")
        findViewById<TextView>(R.id.wired_net_tv_error).visibility = View.GONE
        findViewById<ScrollView>(R.id.wired_net_scroll_view).visibility = View.VISIBLE
    }

    /**
     * The error text stays clickable (see onCreate), so tapping it retries loadSettings.
     */
    override fun showEmpty() {
        findViewById<TextView>(R.id.wired_net_tv_error).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.wired_net_scroll_view).visibility = View.GONE
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wired_network)

        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.ax2_wired_network)
            addBackButton()
        }

        findViewById<ImageView>(R.id.iv_switch).setOnClickListener { onSwitchClick() }

        // Each watcher gets its own field, so afterTextChanged can choose a limit by comparing
        // that reference with the activity's fields.
        etIpAddress = findViewById(R.id.et_ip_address)
        etIpAddress.addTextChangedListener(InputLengthWatcher(etIpAddress))
        etMask = findViewById(R.id.et_mask)
        etMask.addTextChangedListener(InputLengthWatcher(etMask))
        etGateway = findViewById(R.id.et_gateway)
        etGateway.addTextChangedListener(InputLengthWatcher(etGateway))
        etMac = findViewById(R.id.et_mac)
        etMac.addTextChangedListener(InputLengthWatcher(etMac))
        etDns1 = findViewById(R.id.et_dns1)
        etDns1.addTextChangedListener(InputLengthWatcher(etDns1))
        etDns2 = findViewById(R.id.et_dns2)
        etDns2.addTextChangedListener(InputLengthWatcher(etDns2))
        etHttpPort = findViewById(R.id.et_http_port)
        etHttpPort.addTextChangedListener(InputLengthWatcher(etHttpPort))

        tvSave = findViewById(R.id.tv_save)
        tvSave.setOnClickListener { onSaveClick() }

        findViewById<TextView>(R.id.wired_net_tv_error).setOnClickListener {
            loadSettings()
        }

        // With no extra, the serial stays null and the loadSettings call below returns before
        // showing the waiting dialog.
        deviceSerial = intent?.getStringExtra("device_serial")
        loadSettings()
    }

    private fun onSwitchClick() {
        setSwitchChecked(!switchOn)
    }

    private fun onSaveClick() {
        val sn = deviceSerial ?: return
        // isSettingEmpty has already marked the first empty field with an error and focused it.
        if (isSettingEmpty()) {
            return
        }

        viewModel.apply {
            // Inside apply, the qualified this reaches the activity's switchOn; the other lines
            // assign through viewModel, which is the same receiver.
            isDhcp = this@WiredNetworkActivity.switchOn
            viewModel.ip = etIpAddress.text.toString()
            viewModel.subnetMask = etMask.text.toString()
            viewModel.gateway = etGateway.text.toString()
            viewModel.mac = etMac.text.toString()
            viewModel.dns1 = etDns1.text.toString()
            viewModel.dns2 = etDns2.text.toString()
            // Empty input was rejected above, and the watcher reverts digit-only text above 65535,
            // so toInt here parses a value in range. Text that is not digits only is stored as 0.
            viewModel.httpPort = if (TextUtils.isDigitsOnly(etHttpPort.text)) {
                etHttpPort.text.toString().toInt()
            } else {
                0
            }
        }

        presenter.view.showWaitingDialog()
        // The request carries only one access entry, holding the new port. Its id and protocol
        // come from the first loaded entry whose protocol equals presenter.protocol; if nothing
        // was loaded or nothing matches, they keep the DTO defaults.
        val accessesResp = SecurityAdminAccessesResp()
        val accessList = ArrayList<SecurityAdminAccessesResp.AdminAccessProtocolDTO>()
        val httpAccess = SecurityAdminAccessesResp.AdminAccessProtocolDTO()
        httpAccess.portNo = viewModel.httpPort
        // Reuse the id and protocol of the loaded entry that matches the presenter's protocol
        presenter.securityAdminAccesses?.let {
            for (access in it.adminAccessProtocolList) {
                if (access.protocol == presenter.protocol) {
                    httpAccess.id = access.id
                    httpAccess.protocol = access.protocol
                    break
                }
            }
        }
        accessList.add(httpAccess)
        accessesResp.adminAccessProtocolList = accessList
        val setAccessesObservable = Axiom2HttpUtil.setSecurityAdminAccesses(sn, accessesResp)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(IoScheduler.scheduler)

        // Without a loaded interface, a fresh NetworkInterfaceResp supplies the IPAddress; if that
        // is null, the edits below are skipped and null is passed to setNetworkInterfaces. The MAC
        // value isn't copied into the bean.
        val iPAddressBean = (presenter.networkInterface ?: NetworkInterfaceResp()).IPAddress
        if (iPAddressBean != null) {
            // DHCP maps to the dynamic key, and manual addressing maps to the static key.
            iPAddressBean.addressingType =
                (if (viewModel.isDhcp) AddressingTypeEnum.dynamic else AddressingTypeEnum.static).key
            iPAddressBean.ipAddress = viewModel.ip
            iPAddressBean.subnetMask = viewModel.subnetMask
            // defaultGateway, primaryDNS and secondaryDNS are dereferenced without null checks.
            iPAddressBean.defaultGateway.ipAddress = viewModel.gateway
            iPAddressBean.primaryDNS.ipAddress = viewModel.dns1
            iPAddressBean.secondaryDNS.ipAddress = viewModel.dns2
        }
        // Both update requests must emit before WiredNetworkPresenter.zipStatus merges their
        // results into the single value the save observer receives.
        val observable = Observable.zip(
            setAccessesObservable,
            Axiom2HttpUtil.setNetworkInterfaces(sn, iPAddressBean)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(IoScheduler.scheduler),
            BiFunction { accessesResult, interfacesResult ->
                WiredNetworkPresenter.zipStatus(accessesResult, interfacesResult)
            }
        )
        presenter.subscribe(observable, WiredNetworkSaveObserver(presenter, presenter.view))
    }

    /**
     * The fields are checked in form order, and the check stops at the first empty one, which gets
     * an error and focus. Each field that passes has its error cleared and takes focus, so when
     * everything is valid the focus ends on the HTTP port field.
     */
    private fun isSettingEmpty(): Boolean {
        if (TextUtils.isEmpty(etIpAddress.text.toString())) {
            etIpAddress.error = getString(R.string.hc_add_ip_error)
            etIpAddress.requestFocus()
            return true
        }
        etIpAddress.error = null
        etIpAddress.requestFocus()

        if (TextUtils.isEmpty(etMask.text.toString())) {
            etMask.error = getString(R.string.hc_add_ip_mask_error)
            etMask.requestFocus()
            return true
        }
        etMask.error = null
        etMask.requestFocus()

        if (TextUtils.isEmpty(etGateway.text.toString())) {
            etGateway.error = getString(R.string.kErrorGatewayInvalid)
            etGateway.requestFocus()
            return true
        }
        etGateway.error = null
        etGateway.requestFocus()

        if (TextUtils.isEmpty(etMac.text.toString())) {
            // The MAC error joins two string resources with a space between them.
            etMac.error = getString(R.string.ax2_invalid_keypad_pwd) + " " + getString(R.string.kMACAddress)
            etMac.requestFocus()
            return true
        }
        etMac.error = null
        etMac.requestFocus()

        if (TextUtils.isEmpty(etDns1.text.toString())) {
            etDns1.error = getString(R.string.kErrorDdnsAddrNull)
            etDns1.requestFocus()
            return true
        }
        etDns1.error = null
        etDns1.requestFocus()

        if (TextUtils.isEmpty(etDns2.text.toString())) {
            etDns2.error = getString(R.string.kErrorDdnsAddrNull)
            etDns2.requestFocus()
            return true
        }
        etDns2.error = null
        etDns2.requestFocus()

        val httpPort = etHttpPort.text.toString()
        if (TextUtils.isEmpty(httpPort)) {
            etHttpPort.error = getString(R.string.kErrorDevicePortNull)
            etHttpPort.requestFocus()
            return true
        }
        // Only digit-only values are range-checked here: "0" is rejected, while text that is not
        // digits only passes and becomes 0 when saved.
        if (TextUtils.isDigitsOnly(httpPort) && httpPort.toInt() <= 0) {
            etHttpPort.error = getString(R.string.kErrorDevicePortRange)
            etHttpPort.requestFocus()
            return true
        }
        etHttpPort.error = null
        etHttpPort.requestFocus()
        return false
    }

    /**
     * Reverts an edit to the text captured just before it. IP, mask, gateway and DNS fields are
     * capped at 64 characters and the port at 65535; the MAC field has no branch, so it is
     * unrestricted.
     */
    inner class InputLengthWatcher(private val editText: EditText) : TextWatcher {

        private var previousText: String? = null
        /**
         * While true, changes are checked. restorePreviousText sets it to false so that the change
         * caused by its own setText returns early and sets it back to true, which keeps the revert
         * from re-checking itself.
         */
        private var skipNextChange = true

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // The snapshot is taken before every change, including the one caused by a revert.
            previousText = s.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            if (!skipNextChange) {
                skipNextChange = true
                return
            }
            val input = s.toString()
            if (editText == etIpAddress) {
                if(input.length > 64) {
                    restorePreviousText()
                }
            } else if (editText == etMask) {
                if(input.length > 64) {
                    restorePreviousText()
                }
            } else if (editText == etGateway) {
                if(input.length > 64) {
                    restorePreviousText()
                }
            }  else if (editText== etDns1) {
                if(input.length > 64) {
                    restorePreviousText()
                }
            }  else if (editText== etDns2) {
                if(input.length > 64) {
                    restorePreviousText()
                }
            } else if(editText == etHttpPort){
                // toIntOrNull gives null for digit strings too long for Int, such as
                // "99999999999", and MAX_VALUE then forces a revert. "65536" is reverted, while
                // "65535" is kept.
                if (!TextUtils.isEmpty(input) && TextUtils.isDigitsOnly(input) && (input.toIntOrNull() ?: Int.MAX_VALUE) > 65535) {
                    restorePreviousText()
                }
            }
        }

        fun restorePreviousText() {
            skipNextChange = false
            editText.setText(previousText)
            // setText moves the cursor back to the start, so the cursor is put back at the end of
            // the restored text.
            editText.setSelection(editText.length())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }


}
