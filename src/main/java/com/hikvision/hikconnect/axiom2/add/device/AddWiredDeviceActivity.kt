/*
 * Screen for adding a wired peripheral. On create it collects access module types, taking the one
 * passed in or else the host's local ones from the cached AlarmHostCap, and requests the add
 * capability for each. showWiredDevice, the view callback, takes the capability list, builds the
 * sorted device type list, picks a default type and module, and sets up the channel row. Choosing
 * a type or channel updates deviceType, accessModuleType and channelId, and the add button sends
 * an AddWiredExtDevReq built from them. channelOptions and getChannelState read capList, so they
 * give no channels until showWiredDevice has stored it.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import kotlin.jvm.internal.Ref
import unnamed.AddWiredDeviceSubscriber
import unnamed.AreaPictureCache
import unnamed.DeviceTypeSelectCallback
import unnamed.ExtDevCapSubscriber
import unnamed.ListPickerDialog
import unnamed.OnOptionsSelectListener
import unnamed.PickerConfig
import unnamed.R
import unnamed.StringResourceIds

class AddWiredDeviceActivity : BaseActivity(), AddWiredDeviceContract.View2 {

    /**
     * Lazy, so the presenter is built on first access, with this activity passed for both
     * arguments.
     */
    val presenter by lazy { AddWiredDevicePresenter(this, this) }

    /**
     * 设备类型切换选择框
     */
    var deviceTypeDialog : ActionSheetListDialog<WiredDeviceItem>? = null

    /**
     * Filled by showWiredDevice with one entry per recognised type of each capability, then sorted
     * by sortOrder. It backs the device type dialog.
     */
    val deviceTypeItems = arrayListOf<WiredDeviceItem>()

    /**
     * 当前选中的设备类型
     */
    var deviceType: String? = null
    /**
     * 当前设备的接入模块类型
     */
    var accessModuleType: String? = null
    /**
     * 当前模块类型的模块id
     */
    var accessModuleId: Int? = null
    /**
     * 当前选中的通道号
     */
    var channelId: Int? = null

    /**
     * 有线外设能力集
     */
    var capList : List<AddWiredExtDevCapResp>? = null

    /**
     * 通道切换选择框
     */
    var channelPicker: ListPickerDialog<String>? = null
    /**
     * 本地以及扩展总线的module类型
     */
    val accessModuleTypes = arrayListOf<String>()

    val channelList = arrayListOf<String>()

    /**
     * Read once from AreaPictureCache.isapiDataCache, keyed by the class name, when the activity
     * is constructed. It is null if no host capability is cached.
     */
    val alarmHostCap = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?

    companion object Launcher {
        // Pass a null accessModuleType to fall back to the host's local module types.
        fun start(context: Context, accessModuleType: String?, accessModuleId: Int?) {
            val intent = Intent(context, AddWiredDeviceActivity::class.java)
            intent.putExtra("access_module_type_key", accessModuleType)
            intent.putExtra("access_module_id", accessModuleId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wired_device_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.ax2_add_wired)
        findViewById<TitleBar>(R.id.title_bar).showBackButton()

        findViewById<LinearLayout>(R.id.ly_device_type).setOnClickListener(this::onDeviceTypeClick)
        findViewById<LinearLayout>(R.id.ly_channel).setOnClickListener(this::onChannelClick)
        findViewById<Button>(R.id.btn_add).setOnClickListener(this::onAddClick)
        findViewById<TextView>(R.id.tv_channel).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.angle_right, 0)
        accessModuleType = intent.getStringExtra("access_module_type_key")
        // -1 marks a missing module id and is turned into null, so a real id of -1 cannot be
        // passed through.
        accessModuleId = intent.getIntExtra("access_module_id", -1).let { if(it == -1) null else it }
        if(accessModuleType != null) {

            accessModuleTypes.add(accessModuleType!!)
        }else {
            // Only options starting with "local" are kept. With no cached capability the list
            // stays empty, so no waiting dialog is shown and no request is made.
            alarmHostCap?.securityCPCap?.localAccessModuleType?.opt?.forEach {
                if(it.startsWith("local")){
                    accessModuleTypes.add(it)
                }
            }
        }
        // 逐个模块类型查询添加能力，计数用于判断全部返回
        if (accessModuleTypes.isNotEmpty()) presenter.view.showWaitingDialog()
        // Set to the number of requests and handed to every subscriber. For example, two local
        // module types start it at 2.
        val remaining = Ref.IntRef()
        remaining.element = accessModuleTypes.size
        // Sends one capability request per module type, all with the same accessModuleId taken
        // from the intent.
        for (type in accessModuleTypes) {
            val req = AddWiredExtDevCapReq()
            req.accessModuleID = accessModuleId
            req.accessModuleType = type
            val observable = Axiom2HttpUtil.getAddWiredExtDevCap(presenter.deviceId, req)
            presenter.subscribe(observable, ExtDevCapSubscriber(type, presenter, remaining, presenter.view))
        }
    }

    private fun onDeviceTypeClick(view : View){

        // Built once and reused. deviceTypeItems is handed over at construction.
        if(deviceTypeDialog == null) {
            deviceTypeDialog = ActionSheetListDialog(this, deviceTypeItems, DeviceTypeSelectCallback(this))
        }
        deviceTypeDialog?.show()
    }

    fun onChannelClick(view: View) {
        val channelState = getChannelState()
        // State 0 (no channel free, or a type without channels) does nothing. State 2 still opens
        // the picker, but with an empty list.
        if (channelState == 0) {
            return
        }
        var selection: Int? = null
        channelList.clear()

        // Only zone, relay and siren types fill the list, from the capability whose module type
        // matches the current one.
        val opt : List<Int>? = channelOptions()
        // If channelId is 5 and the options are [3, 5, 7], selection becomes 1, so the picker
        // opens on the current channel.
        opt?.forEachIndexed { index, i ->
            channelList.add(i.toString())
            if(channelId == i){
                selection = index
            }
        }
        // The picker is created once. Its data and selection are reset on every open, because the
        // channels depend on the current type and module.
        if (channelPicker == null) {
            channelPicker = ListPickerDialog(PickerConfig(1).apply {
                title = getString(StringResourceIds.ax2_channel_no)
                cancelText = getString(StringResourceIds.hc_public_cancel)
                okText = getString(StringResourceIds.hc_public_ok)
                context = this@AddWiredDeviceActivity
                listener = OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                    onChannelSelected(
                            options1,
                            options2,
                            options3,
                            v
                    )
                }
            })
        }
        channelPicker?.setData(channelList, null, null)
        selection?.let {
            channelPicker?.setSelection(it)
        }
        channelPicker?.show()
    }

    fun onChannelSelected(options1: Int, options2: Int, options3: Int, v: View?) {
        // Guards against an index past the end of the list.
        if (options1 < channelList.size) {
            // toIntOrNull leaves channelId null for a non-numeric entry.
            channelId = channelList[options1].toIntOrNull()

            findViewById<TextView>(R.id.tv_channel).text = channelList[options1]

            // The add button is enabled here only when a type is already set.
            if (deviceType != null) {
                findViewById<Button>(R.id.btn_add).isEnabled = true
            }
        }
    }

    fun onAddClick(view: View) {
        val accessModuleType = accessModuleType
        val deviceType = deviceType
        // Without a type or a module, nothing is sent. channelId is not checked.
        if(deviceType == null || accessModuleType == null){
            return
        }
        val channelId = channelId
        val req = AddWiredExtDevReq()
        req.accessModuleType = accessModuleType
        req.accessModuleID = accessModuleId
        req.type = deviceType
        // The channel goes into the one field matching the type. Any other type sends no channel.
        if (deviceType == WiredDeviceTypeEnum.ZONE.type) {
            req.zoneChannelID = channelId
        } else if (deviceType == WiredDeviceTypeEnum.RELAY.type) {
            req.relayChannelID = channelId
        } else if (deviceType == WiredDeviceTypeEnum.SIREN.type) {
            req.sirenChannelID = channelId
        }
        presenter.view.showWaitingDialog()
        val observable = Axiom2HttpUtil.addWiredExtDev(presenter.deviceId, req)
        presenter.subscribe(observable, AddWiredDeviceSubscriber(presenter, accessModuleType, accessModuleId, deviceType, presenter.view))
    }

    /**
     * Stores the list for channelOptions, then adds one item per type of each capability. Types
     * that WiredDeviceTypeEnum.fromType does not recognise are skipped.
     */
    override fun showWiredDevice(capList: List<AddWiredExtDevCapResp>) {
        this.capList = capList
        capList.forEach {
            val wiredDeviceType = it.type?.opt ?: return@forEach
            wiredDeviceType.forEach { deviceType ->
                val wiredDeviceTypeEnum = WiredDeviceTypeEnum.fromType(deviceType) ?: return@forEach
                // The first ZONE entry found becomes the default type, together with its module,
                // before sorting.
                if(wiredDeviceTypeEnum == WiredDeviceTypeEnum.ZONE && this.deviceType ==null){
                    this.deviceType = deviceType
                    accessModuleType = it.accessModuleType
                }
                deviceTypeItems.add(WiredDeviceItem(getString(wiredDeviceTypeEnum.textResId), deviceType,it.accessModuleType,wiredDeviceTypeEnum.sort))
            }
        }
        if(deviceTypeItems.size > 1) {
            deviceTypeItems.sortBy { item -> item.sortOrder }
        }
        // With no zone type anywhere, the first item after sorting becomes the default. With no
        // items at all, deviceType stays null and the channel row is left as it was.
        if (deviceType == null) {

            deviceTypeItems.firstOrNull()?.let {
                deviceType = it.value
                accessModuleType = it.accessModuleType
            }
        }
        deviceType?.let {
            val type = WiredDeviceTypeEnum.fromType(it)
            if (type != null) {
                findViewById<TextView>(R.id.tv_device_type).setText(type.textResId)
            }
            // Channel row: 0 shows the not-available text without an arrow, 1 asks for a choice
            // and shows the arrow, 2 hides the row.
            when(getChannelState()){
                0 -> {
                    findViewById<LinearLayout>(R.id.ly_channel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_channel).setText(StringResourceIds.ax2_not_available_channel)
                    findViewById<TextView>(R.id.tv_channel).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.ly_channel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_channel).setText(StringResourceIds.axiom_please_choose)
                    findViewById<TextView>(R.id.tv_channel).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.angle_right,0)
                }
                2 -> findViewById<LinearLayout>(R.id.ly_channel).visibility = View.GONE
            }
        }
    }

    /**
     * 通道状态：0 无可用通道，1 有可选通道，2 不支持通道
     */
    fun getChannelState() : Int{
        // Any other type, null included, returns 0 at once. For a zone whose capability lists [1,
        // 2] the result is 1. An empty list gives 0, and a missing zoneChannelID gives 2.
        val opt : List<Int>? = when(deviceType){
            WiredDeviceTypeEnum.ZONE.type, WiredDeviceTypeEnum.RELAY.type, WiredDeviceTypeEnum.SIREN.type -> channelOptions()
            else -> return 0
        }
        return when{
            opt == null -> 2
            opt.isEmpty() -> 0
            else -> 1
        }

    }

    /**
     * The channel list of the current zone, relay or siren type, from the capability whose module
     * type matches the current one; null for any other type or a missing channel field.
     */
    private fun channelOptions(): List<Int>? {
        // Only the first capability whose module type equals the current accessModuleType is used.
        // If there is none, or capList is still null, the result is null.
        val cap = capList?.firstOrNull { it.accessModuleType == accessModuleType }
        return when (deviceType) {
            WiredDeviceTypeEnum.ZONE.type -> cap?.zoneChannelID?.opt
            WiredDeviceTypeEnum.RELAY.type -> cap?.relayChannelID?.opt
            WiredDeviceTypeEnum.SIREN.type -> cap?.sirenChannelID?.opt
            else -> null
        }
    }

    /**
     * Adds to the dialog item the module type that supplied it and the sort key used by
     * showWiredDevice.
     */
    class WiredDeviceItem(name: String, value: String,val accessModuleType : String?,val sortOrder : Int) : ActionSheetListDialog.ItemInfo(name, value) {

    }
}
