/*
 * Collects a serial, a device type and, when required, a device model, then opens the next add
 * step. The first tap on the type row builds the type list from remote permission and cached
 * AlarmHostCap data; picking a type stores its key and passes it to the presenter. The callbacks
 * showDeviceTypes, showSubdeviceType and showSubdeviceChoose set deviceModel and hasSubdeviceType.
 * onAddClick validates these fields, starts either the receiver picker or AddDeviceActivity, and
 * closes this screen.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.InputFilterOnlyLetterAndDigitChar
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.R

class ManualAddDeviceActivity : BaseActivity(), ActionSheetListDialog.OnItemSelectListener, ManualAddDeviceContract.ManualAddDeviceView {

    var serialNumber: String? = null
    var deviceType: String? = null
    var deviceModel: String? = null
    lateinit var mPresenter: ManualAddDevicePresenter

    val deviceTypeItems = ArrayList<ActionSheetListDialog.ItemInfo>()

    var deviceTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    var subdeviceTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    /**
     * Starts true, so a model is required until a callback reports that the type has no subtypes.
     */
    var hasSubdeviceType: Boolean = true

    /**
     * These three values are read once, when the activity is constructed.
     */
    val hideRemoteControl = DeviceManager2.instance().hideRemoteControl
    val useAlarmHostCap = DeviceManager2.instance().isAlarmHostCapEnabled()
    /**
     * True only when the cached AlarmHostCap has a securityCPCap whose curCustomPrj is non-null;
     * any missing link gives false. It changes the label text in showSubdeviceType.
     */
    val hasCustomProject = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name].let {
        if (it == null) {
            false
        } else {
            val securityCPCap = (it as AlarmHostCap).securityCPCap
            if (securityCPCap != null) {
                securityCPCap.curCustomPrj != null
            } else {
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_add_axiom2_component_device)
        // Chosen once per creation: the V2 presenter, a ManualAddDevicePresenter subtype, is used
        // when alarm-host capabilities are enabled.
        mPresenter = if (DeviceManager2.instance().isAlarmHostCapEnabled()) {
            ManualAddDevicePresenterV2(this, this)
        } else {
            ManualAddDevicePresenter(this, this)
        }
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.serial_input_text)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<EditText>(R.id.et_serial_num).setHint(R.string.k9CharDeviceSerial)
        // The length filter caps input at 9 characters and onAddClick rejects fewer, so only
        // exactly 9 are accepted.
        findViewById<EditText>(R.id.et_serial_num).filters =
                arrayOf(InputFilterOnlyLetterAndDigitChar(), InputFilter.LengthFilter(9))
        findViewById<Button>(R.id.btn_add).setOnClickListener { onAddClick(it) }
        findViewById<LinearLayout>(R.id.ly_device_type).setOnClickListener { onDeviceTypeClick(it) }
        findViewById<LinearLayout>(R.id.ly_device_subtype).setOnClickListener { onSubdeviceClick(it) }
    }

    /**
     * Checks the serial, then the type, then the model (only when hasSubdeviceType is true),
     * stopping with a toast at the first failure.
     */
    private fun onAddClick(view: View?) {
        serialNumber = findViewById<EditText>(R.id.et_serial_num).text.toString().trim()
        // Example: the 9-character 'AB1234567' passes, while the 7-character 'AB12345' shows the
        // serial hint.
        if (serialNumber!!.length < 9) {
            val hint: String = getString(R.string.serial_add_hint)
            showToast(hint)
            return
        }
        if (deviceType.isNullOrEmpty()) {
            showToast(R.string.choose_model)
            return
        }
        if (hasSubdeviceType) {
            if (deviceModel.isNullOrEmpty()) {
                showToast(R.string.title_select_device_type)
                return
            }
        }

        // In wireless mode the receiver picker opens with list type 2; otherwise AddDeviceActivity
        // opens directly. Both receive the same serial, type and model extras.
        if (DeviceManager2.instance().wirelessMode) {
            Intent(this@ManualAddDeviceActivity, WirelessReceiverSelectActivity::class.java).apply {
                putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", 2)
                putExtra("device_id_key", serialNumber)
                putExtra("device_model_key", deviceModel)
                putExtra("device_type_key", deviceType)
            }.also { startActivity(it) }
        } else {
            Intent(this@ManualAddDeviceActivity, AddDeviceActivity::class.java).apply {
                putExtra("device_id_key", serialNumber)
                putExtra("device_type_key", deviceType)
                putExtra("device_model_key", deviceModel)
            }.also { startActivity(it) }
        }
        // Closes this form so that Back from the next screen does not return to it.
        finish()

    }

    private fun onSubdeviceClick(view: View) {
        mPresenter.loadModelList(deviceType!!)
    }

    private fun onDeviceTypeClick(view: View) {
        val permission = DeviceManager2.instance().remotePermission()
        // A null permission allows everything, and a null parameterConfig counts as false.
        // Example: a permission with a null parameterConfig leaves only RemoteControl in the list,
        // and only if it is not hidden.
        val parameterEnable = if (permission == null) true else permission.parameterConfig ?: false
        // This is null when nothing is cached; the safe-call chains below then give null or 0.
        val cap = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?

        if (deviceTypeDialog == null) {
            // With host capabilities in use, a type is only offered when the host reports models for it
            if (parameterEnable) {
                // Example: with useAlarmHostCap true and cap null, the opt check sees null,
                // isNullOrEmpty returns true, and Detector is skipped; with useAlarmHostCap false,
                // Detector is always added.
                if (!useAlarmHostCap || !cap?.securityCPCap?.detectorModel?.opt.isNullOrEmpty()) {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.Detector.nameResId), ExtDevType.Detector.name))
                }
                if (!useAlarmHostCap || !cap?.securityCPCap?.keypadModel?.opt.isNullOrEmpty()) {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.KeyPad.nameResId), ExtDevType.KeyPad.name))
                }
            }

            if (!hideRemoteControl) {
                deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.RemoteControl.nameResId), ExtDevType.RemoteControl.name))
            }

            if (parameterEnable) {
                // Card readers depend only on a positive cardReaderNum, whatever useAlarmHostCap
                // is; a missing cap gives 0 and hides the type.
                val cardReaderNum = cap?.securityCPCap?.cardReaderNum ?: 0
                if (cardReaderNum > 0) {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.CardReader.nameResId), ExtDevType.CardReader.name))
                }

                if (!useAlarmHostCap || !cap?.securityCPCap?.sirenModel?.opt.isNullOrEmpty()) {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.Siren.nameResId), ExtDevType.Siren.name))
                }

                // Repeater, OutputModule and Transmitter are offered whenever their model object
                // is present, without checking opt or useAlarmHostCap.
                cap?.securityCPCap?.repeaterModel?.let {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.Repeater.nameResId), ExtDevType.Repeater.name))
                }

                cap?.securityCPCap?.outputModuleModel?.let {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.OutputModule.nameResId), ExtDevType.OutputModule.name))
                }

                cap?.securityCPCap?.transmitterModel?.let {
                    deviceTypeItems.add(ActionSheetListDialog.ItemInfo(getString(ExtDevType.Transmitter.nameResId), ExtDevType.Transmitter.name))
                }
            }

            // The list is built only on the first tap because this dialog is then reused, which
            // also keeps deviceTypeItems free of duplicates.
            deviceTypeDialog = ActionSheetListDialog(this, deviceTypeItems, this)
        }
        deviceTypeDialog?.show()
    }

    override fun onItemSelected(index: Int) {
        // The index points into deviceTypeItems, the same list the dialog shows; the key is the
        // ExtDevType enum name.
        deviceType = deviceTypeItems[index].key
        findViewById<TextView>(R.id.tv_device_type).text = deviceTypeItems[index].label
        mPresenter.checkModelsAvailable(deviceType!!)
    }

    override fun showDeviceTypes(deviceTypes: List<ActionSheetListDialog.ItemInfo>) {
        // Built on the first call only; later calls show the dialog as it was first built.
        if (subdeviceTypeDialog == null) {
            subdeviceTypeDialog = ActionSheetListDialog(this,
                    deviceTypes,
                    object : ActionSheetListDialog.OnItemSelectListener {

                        override fun onItemSelected(index: Int) {
                            // Looks up mPresenter.deviceTypes by index, so that list must match
                            // the one this dialog displays.
                            val item = mPresenter.deviceTypes[index]
                            val model = item.key
                            // Goes through the presenter's contractView, so showSubdeviceType
                            // stores the model, labels it and shows the row.
                            mPresenter.contractView.showSubdeviceType(model!!, true)
                        }

                    })
        }

        subdeviceTypeDialog?.show()
    }

    override fun showSubdeviceType(deviceModel: String?, hasSubdeviceType: Boolean) {
        this.deviceModel = deviceModel
        this.hasSubdeviceType = hasSubdeviceType
        if (hasSubdeviceType) {
            findViewById<LinearLayout>(R.id.ly_device_subtype).visibility = View.VISIBLE
            if (deviceModel != null) {
                // Shows the enum's display model, which depends on hasCustomProject, and falls
                // back to the raw model string when findByModel returns null.
                findViewById<TextView>(R.id.tv_subdevice_type).text = ExtDeviceModelEnum.findByModel(deviceModel)?.getDisplayModel(hasCustomProject) ?: deviceModel
            } else {
                findViewById<TextView>(R.id.tv_subdevice_type).setText(R.string.axiom_please_choose)
            }
        } else {
            findViewById<LinearLayout>(R.id.ly_device_subtype).visibility = View.GONE
        }
    }

    override fun showSubdeviceChoose(model: ExtDeviceModelEnum?, hasSubdeviceType: Boolean) {
        // Clears any earlier model, so the user must pick one again before onAddClick passes.
        this.deviceModel = null
        this.hasSubdeviceType = hasSubdeviceType
        if (hasSubdeviceType) {
            findViewById<LinearLayout>(R.id.ly_device_subtype).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_subdevice_type).setText(R.string.axiom_please_choose)
        } else {
            findViewById<LinearLayout>(R.id.ly_device_subtype).visibility = View.GONE
        }
    }
}
