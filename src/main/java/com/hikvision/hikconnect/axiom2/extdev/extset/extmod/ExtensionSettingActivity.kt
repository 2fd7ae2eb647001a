/*
 * Shows and edits the settings of one extension module. onCreate reads the device id, online flag,
 * name and model from the intent, wires each row to a handler and asks the presenter to load the
 * module, and the presenter answers through showDeviceInfo. Renaming and the AUX power switch each
 * copy the presenter's cached moduleResp, change one field and pass the copy to presenter.save,
 * and only the success callback writes the copy back to the cache and the view. Deletion saves a
 * copy the same way and then navigates to the main screen. The subsystem, AUX power, delete and
 * mounted-device rows are shown only when the remote parameterConfig permission allows, and
 * deviceType is known only after such a load.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.TestDevType
import com.hikvision.hikconnect.axiom2.extdev.extset.mount.MountDeviceListActivity
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import unnamed.DeviceManager2
import unnamed.InputDialog
import unnamed.CommonHelpers
import unnamed.R
import unnamed.StringResourceIds
import unnamed.SubsystemSelectListener

class ExtensionSettingActivity : BaseActivity(), ExtensionSettingContract.ExtensionSettingView {

    lateinit var presenter: ExtensionSettingPresenter
    @JvmField
    var deviceId = -1
    /**
     * Starts from the intent's type string and is replaced by the model that showDeviceInfo
     * receives. It decides the photo and whether the user guide link is shown.
     */
    var deviceModel: ExtDeviceModelEnum? = null
    /**
     * Set only in showDeviceInfo when parameter config is allowed, so it stays null otherwise. A
     * null value gives the default event number on deletion and sends a null type to the mount
     * list.
     */
    var deviceType: String? = null
    var isOnline = true

    /**
     * Read once when the activity is constructed. When no remote permission object is available,
     * the screen behaves as if configuration is allowed.
     */
    val parameterConfigEnabled: Boolean =
        DeviceManager2.instance().remotePermission()?.parameterConfig ?: true

    /**
     * Built on the first use and then reused. Later opens only refill subsystemItems before the
     * dialog is shown again.
     */
    var subsystemDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null
    val subsystemItems = mutableListOf<MultiSelectDialog.ItemInfo>()
    var deleteDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extension_setting_axiom2_component)

        presenter = ExtensionSettingPresenter(this)
        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", -1)
        isOnline = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", true)
        findViewById<TextView>(R.id.tv_name).apply {
            text = intent.getStringExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME")
        }
        deviceModel = ExtDeviceModelEnum.fromModel(
            intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE"))
        findViewById<ImageView>(R.id.iv_photo).apply {
            setImageResource(deviceModel?.smallImg ?: R.drawable.axiom2_default_device)
        }

        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(StringResourceIds.hc_settings)
            showBackButton()
        }

        findViewById<TextView>(R.id.area_retry).setOnClickListener { retryLoad(it) }
        findViewById<SwitchItemLayout>(R.id.auxPowerSil).setOnSwitchListener { sil, isChecked ->
            onAuxPowerChanged(sil, isChecked)
        }
        findViewById<ArrowItemLayout>(R.id.subsystemAil).setOnClickListener { updateRelateSubsystemList(it) }
        findViewById<ArrowItemLayout>(R.id.subsystemAi2).setOnClickListener { openMountDeviceList(it) }
        findViewById<ArrowItemLayout>(R.id.findme_test).setOnClickListener { openFindMeTest(it) }
        findViewById<TextView>(R.id.user_guide).setOnClickListener { openUserGuide(it) }
        findViewById<Button>(R.id.btn_del).setOnClickListener { showDeleteDialog(it) }

        // Renaming is offered only when the user has the permission and the device is online.
        // Otherwise the name's compound drawables are cleared and no click handler is set.
        if (parameterConfigEnabled && isOnline) {
            findViewById<TextView>(R.id.tv_name).setOnClickListener { editDeviceName(it) }
        } else {
            // 无权限或离线时不显示name右侧箭头
            findViewById<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0)
        }

        if (!isOnline) {
            findViewById<View>(R.id.view_cover).visibility = View.VISIBLE
            findViewById<View>(R.id.view_cover).setOnClickListener(null)
        }

        presenter.load(deviceId)
    }

    private fun retryLoad(v: View) {
        // Undoes the error state that showDeviceInfo sets when data is missing, then asks the
        // presenter to load again.
        findViewById<RelativeLayout>(R.id.contentRl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.errorRetryLayout).visibility = View.GONE
        presenter.load(deviceId)
    }

    private fun onAuxPowerChanged(sil: SwitchItemLayout, isChecked: Boolean) {
        // Without a loaded module there is nothing to copy, so the toggle sends nothing and the
        // cache is left as it was.
        val newBean = presenter.moduleResp?.copy() ?: return
        newBean.AUXPowerEnabled = isChecked
        // The cache and the switch are updated only from the save callback, so moduleResp always
        // holds the last saved value rather than the requested one.
        presenter.save(deviceId, newBean) {
            presenter.moduleResp = newBean
            findViewById<SwitchItemLayout>(R.id.auxPowerSil).setSwitchState(isChecked)
        }
    }

    private fun updateRelateSubsystemList(v: View) {
        subsystemItems.clear()

        // Stays true only when no supported subsystem is left unlinked. With a null or empty
        // supported list it also stays true.
        var selectedAll = true
        // 预置当前支持的子系统列表
        presenter.moduleResp?.supportLinkageSubSystemList?.forEach { id ->
            val name = DeviceManager2.instance().subsystemName(id)
                    ?: getString(StringResourceIds.subsystem_name_format, id.toInt())
            if ((presenter.moduleResp?.linkageSubSystem?.contains(id) == true)) {
                subsystemItems.add(MultiSelectDialog.ItemInfo(name, true, true, false, id))
            } else {
                subsystemItems.add(MultiSelectDialog.ItemInfo(name, false, true, false, id))
                selectedAll = false
            }
        }

        // 补充不在支持列表中的已关联子系统
        presenter.moduleResp?.linkageSubSystem?.forEach { id ->
            if (subsystemItems.none { it.id == id }) {
                val name = DeviceManager2.instance().subsystemName(id)
                        ?: getString(StringResourceIds.subsystem_name_format, id)
                subsystemItems.add(MultiSelectDialog.ItemInfo(name, true, true, false, id))
            }
        }

        if (subsystemItems.size > 1) {
            // 根据subsystem id排序
            subsystemItems.sortBy { it.id }
        }
        // A select-all entry with id -100 is added only when there are two or more items. It is
        // inserted after sorting so it stays first, and it is flagged only when selectedAll held;
        // in the example above it is unflagged.
        if (subsystemItems.size > 1) {
            // 全选
            subsystemItems.add(
                0,
                MultiSelectDialog.ItemInfo(
                    getString(StringResourceIds.select_all), selectedAll, true, true,
                    -100))
        }

        // The dialog is created once over subsystemItems, and its title, autoDismiss and listener
        // are set only at that point.
        if (subsystemDialog == null) {
            subsystemDialog = MultiSelectDialog(this, subsystemItems)
            subsystemDialog?.setTitle(getString(StringResourceIds.axiom_LinkageSubSys))
            subsystemDialog?.autoDismiss = false
            subsystemDialog?.setOnItemSelectListener(SubsystemSelectListener(this))
        }
        subsystemDialog?.show()
    }

    private fun openMountDeviceList(v: View) {
        val id: Int? = deviceId
        val type = deviceType
        Intent(this, MountDeviceListActivity::class.java).apply {
            putExtra("com.hikvision.hikconnect.EXTRA_ID", id)
            putExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_TYPE", type)
        }.also {
            startActivity(it)
        }
    }

    private fun openFindMeTest(v: View) {
        // FindMeTestActivity receives the extension-module test type name and this device's id.
        val type = TestDevType.extensionModule.name
        val id: Int? = deviceId
        Intent(this, FindMeTestActivity::class.java).apply {
            putExtra("dev_type_key", type)
            putExtra("dev_id_key", id)
        }.also {
            startActivity(it)
        }
    }

    private fun openUserGuide(v: View) {
        // Does nothing when the model is unknown or has no user guide; otherwise the guide is
        // opened in a web activity through Axiom2Service.
        deviceModel?.userGuide?.let {
            (CommonHelpers.navigateChecked(Axiom2Service::class.java,
                "getInstance().navigation\u2026xiom2Service::class.java)") as Axiom2Service)
                .gotoWebActivity(this, it)
        }
    }

    private fun showDeleteDialog(v: View) {
        // Built lazily on the first tap and reused afterwards. Only the positive button leads to
        // confirmDelete.
        if (deleteDialog == null) {
            deleteDialog = AlertDialog.Builder(this)
                .setMessage(StringResourceIds.is_to_delete)
                .setPositiveButton(StringResourceIds.hc_public_ok) { dialog, which ->
                    confirmDelete(dialog, which)
                }
                .setNegativeButton(StringResourceIds.hc_public_cancel, null)
                .create()
        }
        deleteDialog?.show()
    }

    private fun confirmDelete(dialog: DialogInterface, which: Int) {
        // Deletion is a save of the cached module with related set to false. Without a loaded
        // module nothing is sent.
        val newBean = presenter.moduleResp?.copy()?.apply {
            related = false
        }
        if (newBean == null) return
        presenter.save(deviceId, newBean) {
            // The R3 and RX receiver types get event number 2002. Every other type, including a
            // null deviceType, gets the extension module number.
            val eventNumber = if (deviceType == AccessModuleTypeEnum.RXRECEIVER.type
                        || deviceType == AccessModuleTypeEnum.R3RECEIVER.type) {
                2002
            } else {
                ExtDevType.ExtensionModule.number
            }
            // When the main tab is already shown, the event is posted and navigation returns to
            // that tab. Otherwise Axiom2MainActivity is started with CLEAR_TOP and the same number
            // as its refresh type.
            if (DeviceManager2.instance().isMainTabShown) {
                (CommonHelpers.postEventAndNavigate(eventNumber, EventBus.getDefault(),
                    Axiom2Service::class.java) as Axiom2Service)
                    .gotoMainTab(this, true, false)
            } else {
                Intent(this, Axiom2MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("refresh_type_key", eventNumber)
                    startActivity(this)
                }
            }
        }
    }

    private fun editDeviceName(v: View) {
        val name = findViewById<TextView>(R.id.tv_name).text.toString()
        showRenameDialog(name)
    }

    fun showRenameDialog(name: String) {
        InputDialog(this, object : InputDialog.InputCallback {
            override fun onConfirm(input: String?) {
                // Blank or null input shows a toast and reopens the dialog with the name it was
                // first opened with, not the rejected input.
                if (input.isNullOrBlank()) {
                    showToast(StringResourceIds.kErrorDeviceNameNull)
                    showRenameDialog(name)
                    return
                }
                // Like the AUX switch, the cache and the label change only inside the save
                // callback.
                val newBean = presenter.moduleResp?.copy() ?: return
                newBean.name = input
                presenter.save(deviceId, newBean) {
                    presenter.moduleResp = newBean
                    findViewById<TextView>(R.id.tv_name).text = input
                }
            }

            override fun cancel() {
            }
        }).apply {
            dialog.setTitle(StringResourceIds.ax2_device_name)
            setNegativeText(StringResourceIds.hc_public_cancel)
            setPositiveText(StringResourceIds.hc_public_ok)
            setHint(StringResourceIds.hint_input_name)
            // The length limit comes from the loaded capability and is null when no capability is
            // loaded.
            setMaxLength(presenter.moduleCap?.name?.max)
            show()
            setInputText(name)
        }
    }

    override fun showDeviceInfo(moduleBean: ExtensionModuleResp?,
                                cap: ExtensionModuleCapResp.ExtensionModuleCap?) {
        // A missing module or a missing capability hides the content and shows the retry layout.
        // retryLoad reverses this and reloads.
        if (moduleBean == null || cap == null) {
            findViewById<RelativeLayout>(R.id.contentRl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.errorRetryLayout).visibility = View.VISIBLE
            return
        }
        moduleBean.let {
            findViewById<TextView>(R.id.tv_name).text = it.name
            it.model?.let { model ->
                deviceModel = ExtDeviceModelEnum.fromModel(model)
            }
            // The subsystem, AUX power, delete and mounted-device rows are changed only under this
            // permission, and so is deviceType.
            if (parameterConfigEnabled) {
                cap.linkageSubSystem?.also { range ->
                    val text = formatLinkageSubsystems(it.linkageSubSystem, range.max)
                    findViewById<ArrowItemLayout>(R.id.subsystemAil).apply {
                        setContent(text)
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    findViewById<ArrowItemLayout>(R.id.subsystemAil).visibility = View.GONE
                }
                // The AUX power row is shown only when the module reports a value, and the switch
                // starts from that value.
                it.AUXPowerEnabled?.also { enabled ->
                    findViewById<SwitchItemLayout>(R.id.auxPowerSil).apply {
                        visibility = View.VISIBLE
                        setSwitchState(enabled)
                    }

                } ?: run {
                    findViewById<SwitchItemLayout>(R.id.auxPowerSil).visibility = View.GONE
                }

                findViewById<Button>(R.id.btn_del).visibility = View.VISIBLE
                deviceType = it.type
                // The mounted-device list is offered only for the R3 and RX receiver types.
                if (it.type == AccessModuleTypeEnum.R3RECEIVER.type
                        || it.type == AccessModuleTypeEnum.RXRECEIVER.type) {
                    findViewById<ArrowItemLayout>(R.id.subsystemAi2).visibility = View.VISIBLE
                } else {
                    findViewById<ArrowItemLayout>(R.id.subsystemAi2).visibility = View.GONE
                }
            }
            // These two rows are only ever made visible here. The user guide check uses
            // deviceModel as just updated from the loaded model.
            if (cap.isSupportFindMe) {
                findViewById<ArrowItemLayout>(R.id.findme_test).visibility = View.VISIBLE
            }
            if (!deviceModel?.userGuide.isNullOrEmpty()) {
                findViewById<TextView>(R.id.user_guide).visibility = View.VISIBLE
            }
        }
    }

    fun formatLinkageSubsystems(linkageSubSystem: List<Int>?,
                                maxSubsystem: Int): String {
        // A null or empty list gives the not-related text.
        return if (linkageSubSystem.isNullOrEmpty()) {
            getString(StringResourceIds.axiom_notRelated)
        } else if (linkageSubSystem.size == maxSubsystem) {
            getString(StringResourceIds.axiom_AllPartition)
        } else {
            // Otherwise the names are joined with commas: [1,3] with a maximum of 4 gives the name
            // of 1, a comma, then the name of 3. Ids without a known name fall back to the
            // numbered format string.
            buildString {
                linkageSubSystem.forEach {
                    val name = DeviceManager2.instance().subsystemName(it)
                            ?: getString(StringResourceIds.subsystem_name_format, it)
                    if (isNotEmpty()) {
                        append(",")
                    }
                    append(name)
                }
            }
        }
    }
}
