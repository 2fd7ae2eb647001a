/*
 * Lets the user pick a wireless receiver or receiver module before a device is added or
 * registered. The integer list type from the launch intent decides two things in onCreate. It
 * picks the adapter: the module list for types 2 and 3, the receiver list otherwise. It also picks
 * how data is loaded: types 1 and 2 ask for a capability through the presenter, and type 3 reads a
 * cached register mode capability. The presenter answers through onRecvInfoLoaded or
 * onRecvModuleLoaded, which refill the lists the adapters show. Selections live in checked flags
 * plus moduleIndex and itemIndex, which onNextClick reads to open the add or register mode screen
 * before finishing.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AreaPictureCache
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CardModeCapSubscriber
import unnamed.OutputModuleAddCapSubscriber
import unnamed.R
import unnamed.RemoteCtrlModCapSubscriber
import unnamed.SirenAddCapSubscriber
import unnamed.WirelessReceiverSelectAdapter
import unnamed.WirelessRecvModuleAdapter
import unnamed.ZoneAddCapSubscriber

/**
 * Serves as the presenter's view and as the module adapter's selection listener. Only one adapter
 * is created for a given list type, so each load callback is valid only for its matching types.
 */
class WirelessReceiverSelectActivity : BaseActivity(), WirelessReceiverSelectContract.WirelessReceiverSelectView,
    WirelessRecvModuleAdapter.ModuleSelectListener {

    /**
     * Keeps a single checked item across all modules: every item of every module is unchecked,
     * then the chosen one is checked, and both indices are stored for onNextClick. For example,
     * picking the third item of the second module stores 1 and 2. moduleIndex must be inside
     * moduleInfos and itemIndex inside that module's items, or the lookups throw.
     */
    override fun onModuleSelected(moduleIndex: Int, itemIndex: Int) {
        this.moduleIndex = moduleIndex
        this.itemIndex = itemIndex
        for (moduleInfo in moduleInfos) {
            moduleInfo.recvModuleItemInfo?.forEach { it.checked = false }
        }
        moduleInfos[moduleIndex].recvModuleItemInfo?.get(itemIndex)?.checked = true
        moduleAdapter.notifyDataSetChanged()
    }

    companion object Launcher {
        /**
         * A null context starts nothing. The extra keys written here must match the ones onCreate
         * reads.
         */
        fun start(context: Context?, listType: Int, deviceId: String? = null, deviceModel: String? = null, deviceType: String? = null) {
            val intent = Intent(context, WirelessReceiverSelectActivity::class.java)
            intent.putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", listType)
            intent.putExtra("device_id_key", deviceId)
            intent.putExtra("device_model_key", deviceModel)
            intent.putExtra("device_type_key", deviceType)
            context?.startActivity(intent)
        }

    }

    /**
     * Built only when the list type is neither 2 nor 3. Being lateinit, it throws if touched for
     * those types.
     */
    lateinit var receiverAdapter: WirelessReceiverSelectAdapter
    /**
     * Built only for list types 2 and 3.
     */
    private lateinit var moduleAdapter: WirelessRecvModuleAdapter
    private var listType = 0
    var deviceId: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null
    /**
     * Each adapter was given one of these list objects, so the load callbacks refill them in place
     * instead of replacing them.
     */
    var receiverInfos: MutableList<WirelessRecvInfo> = mutableListOf()
    var moduleInfos: MutableList<WirelessRecvModuleInfo> = mutableListOf()
    /**
     * Text shown when a loaded list is empty. Type 1 swaps in the card tip.
     */
    private var emptyTipRes: Int = R.string.ax2_no_pairing_receiver_tip
    private lateinit var presenter: WirelessReceiverSelectPresenter
    /**
     * Both start at 0, which is the item onRecvModuleLoaded pre-checks.
     */
    private var itemIndex: Int = 0
    private var moduleIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wireless_receiver_select_axiom2_component)
        listType = intent.getIntExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", listType)
        deviceId = intent.getStringExtra("device_id_key")
        deviceModel = intent.getStringExtra("device_model_key")
        deviceType = intent.getStringExtra("device_type_key")
        presenter = WirelessReceiverSelectPresenter(this)

        // The adapter is chosen before any load below is started, since the load callbacks notify
        // it.
        when (listType) {
            2, 3 -> {
                moduleAdapter = WirelessRecvModuleAdapter(moduleInfos, this)
                findViewById<RecyclerView>(R.id.wirelessRecyclerView).adapter = moduleAdapter
            }
            else -> {
                receiverAdapter = WirelessReceiverSelectAdapter(receiverInfos)
                receiverAdapter.setOnItemClickListener(::onReceiverItemClick)
                findViewById<RecyclerView>(R.id.wirelessRecyclerView).adapter = receiverAdapter
            }
        }
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        // This default title is overridden below for types 1, 2 and 3.
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.axiom_ChooseLinkageAddress)
        findViewById<RecyclerView>(R.id.wirelessRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<Button>(R.id.nextBtn).setOnClickListener(::onNextClick)

        // Only types 1, 2 and 3 start a load in this block.
        when (listType) {
            1 -> {
                findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_card)
                emptyTipRes = R.string.ax2_add_card_no_wireless_tip
                // The device type is overwritten with the card name whatever the launch extra
                // held. The request below uses the presenter's device id rather than deviceId.
                deviceType = ExtDevType.Card.name
                presenter.mView.showWaitingDialog()
                val cardModeCap = Axiom2HttpUtil.getCardModeCap(presenter.mDeviceId)
                presenter.subscribe(cardModeCap, CardModeCapSubscriber(presenter, presenter.mView))
            }
            2 -> {
                // The `!!` throws if list type 2 is started without a device type. A type matching
                // none of the four branches (a repeater, a transmitter) loads nothing: the list stays
                // empty and Next adds it with no receiver, as its add presenter takes none.
                when (deviceType!!) {
                    ExtDevType.Detector.name -> {
                        // Each branch shows the waiting dialog first, then subscribes to the
                        // capability for that device kind with its matching subscriber.
                        presenter.mView.showWaitingDialog()
                        val zoneAddAsyncCap = Axiom2HttpUtil.getZoneAddAsyncCap(presenter.mDeviceId)
                        presenter.subscribe(zoneAddAsyncCap, ZoneAddCapSubscriber(presenter, presenter.mView))
                    }
                    ExtDevType.Siren.name -> {
                        presenter.mView.showWaitingDialog()
                        val sirenAddAsyncCap = Axiom2HttpUtil.getSirenAddAsyncCap(presenter.mDeviceId)
                        presenter.subscribe(sirenAddAsyncCap, SirenAddCapSubscriber(presenter, presenter.mView))
                    }
                    ExtDevType.OutputModule.name -> {
                        presenter.mView.showWaitingDialog()
                        val outputModuleAddAsyncCap = Axiom2HttpUtil.getOutputModuleAddAsyncCap(presenter.mDeviceId)
                        presenter.subscribe(outputModuleAddAsyncCap, OutputModuleAddCapSubscriber(presenter, presenter.mView))
                    }
                    ExtDevType.RemoteControl.name -> {
                        presenter.mView.showWaitingDialog()
                        val remoteCtrlModCap = Axiom2HttpUtil.getRemoteCtrlModCap(presenter.mDeviceId)
                        presenter.subscribe(remoteCtrlModCap, RemoteCtrlModCapSubscriber(presenter, presenter.mView))
                    }
                }
                // The title and tip are set whichever inner branch ran, including none.
                findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_choose_receiver_module)
                findViewById<TextView>(R.id.tv_tip).setText(R.string.ax2_choose_receiver_module_tip)
            }
            3 -> {
                findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_choose_receiver_module)
                findViewById<TextView>(R.id.tv_tip).setText(R.string.ax2_choose_receiver_module_tip)
                // A null device type loads nothing.
                deviceType?.let { extDevTypeName ->
                    val cap = (AreaPictureCache.isapiDataCache[RegisterModeCapResp::class.java.name] as RegisterModeCapResp?)?.registerModeCap
                    // A missing cache entry or a null capability also loads nothing.
                    if (cap != null) {
                        // Receiver address options that match the registration device type
                        val opt = when (RegisterModeDevTypeEnum.fromExtDevType(ExtDevType.valueOf(extDevTypeName)).ordinal) {
                            0 -> cap.detetorRecvAddress?.opt
                            1 -> cap.wirelessSirenRecvAddress?.opt
                            2 -> cap.wirelessRepeaterRecvAddress?.opt
                            3 -> cap.wirelessOutputRecvAddress?.opt
                            4 -> cap.wirelessKeypadRecvAddress?.opt
                            5 -> cap.wirelessRemoteCtrlRecvAddress?.opt
                            else -> null
                        }
                        // The keypad address options and the full module list go to the presenter
                        // together with the chosen receiver options.
                        presenter.dispatchModuleInfo(cap.keypadAddress?.opt, opt, cap.totalRecvModuleInfoList)
                    }
                }
            }
        }
    }

    /**
     * Single choice: every receiver is unchecked, then the clicked one is checked. position
     * indexes receiverInfos directly, since the adapter was built on that list.
     */
    private fun onReceiverItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        receiverInfos.forEach { it.checked = false }
        receiverInfos[position].checked = true
        receiverAdapter.notifyDataSetChanged()
    }

    private fun onNextClick(view: View?) {
        // Every type except 2 takes this branch. Type 3 reads the selected module item and the
        // others read the checked receiver. If none is checked, nothing happens and the screen stays open.
        if (listType != 2) {
            if (listType == 3) {
                // An empty module list has no selected item, so nothing happens.
                val module = moduleInfos.getOrNull(moduleIndex) ?: return
                // get throws if itemIndex is past the item list, while a null item list returns
                // without action.
                val item = module.recvModuleItemInfo?.get(itemIndex) ?: return
                startRegisterMod(module, item)
            } else {
                val info = receiverInfos.firstOrNull { it.checked == true } ?: return
                // A null deviceId is sent as an empty string.
                AddDeviceActivity.start(this, deviceId ?: "", deviceModel, deviceType, info.wirelessReceiverAddress, info.keypadAddress)
            }
        } else if (!deviceModel.isNullOrEmpty()) {
            val wirelessReceiverAddress = moduleInfos.getOrNull(moduleIndex)?.recvModuleItemInfo?.get(itemIndex)?.wirelessReceiverAddress
            val keypadAddress = moduleInfos.getOrNull(moduleIndex)?.recvModuleItemInfo?.get(itemIndex)?.keypadAddress  // 键盘地址
            val intent = Intent(this, AddDeviceActivity::class.java)
            intent.putExtra("device_id_key", deviceId ?: "")
            intent.putExtra("device_model_key", deviceModel)
            intent.putExtra("device_type_key", deviceType)
            wirelessReceiverAddress?.let { intent.putExtra("device_receiver_id_key", it.toInt()) }
            keypadAddress?.let { intent.putExtra("device_keypad_id_key", it.toInt()) }
            val recvModuleType = moduleInfos.getOrNull(moduleIndex)?.recvModuleType
            recvModuleType?.let { intent.putExtra("device_receiver_module_type", it) }
            val recvModuleId = moduleInfos.getOrNull(moduleIndex)?.recvModuleItemInfo?.get(itemIndex)?.moduleID?.toInt()
            recvModuleId?.let { intent.putExtra("device_receiver_module_id", it) }
            startActivity(intent)
        } else {
            // Type 2 without a device model goes to register mode instead, and a missing module
            // passes nulls through.
            val module = moduleInfos.getOrNull(moduleIndex)
            startRegisterMod(module, module?.recvModuleItemInfo?.get(itemIndex))
        }
        // Every branch that did not return early reaches this, so the screen closes after
        // launching the next one.
        finish()
    }

    /**
     * Opens the register mode screen for a module item. A null module or item leaves its extras
     * null or out.
     */
    private fun startRegisterMod(module: WirelessRecvModuleInfo?, item: WirelessRecvModuleItemInfo?) {
        val intent = Intent(this, RegisterModActivity::class.java)
        intent.putExtra("intent_wireless_recv_address", item?.wirelessReceiverAddress)
        deviceType?.let { intent.putExtra("intent_ex_dev_type", it) }
        intent.putExtra("intent_keypad_address", item?.keypadAddress)  // 键盘地址
        // Uses the same module type and module id keys as the direct add path in onNextClick.
        module?.recvModuleType?.let { intent.putExtra("device_receiver_module_type", it) }
        item?.moduleID?.toInt()?.let { intent.putExtra("device_receiver_module_id", it) }
        startActivity(intent)
    }

    /**
     * Called only for the receiver list types, since receiverAdapter is not built for types 2 and
     * 3.
     */
    override fun onRecvInfoLoaded(selectedList: List<WirelessRecvInfo>?, disableList: List<WirelessRecvInfo>?) {
        // The selected entries come first and are followed by the disabled ones. The first entry
        // is pre-checked so Next has a selection.
        receiverInfos.clear()
        selectedList?.let { receiverInfos.addAll(it) }
        disableList?.let { receiverInfos.addAll(it) }
        receiverInfos.firstOrNull()?.checked = true
        receiverAdapter.notifyDataSetChanged()
        // An empty result shows the empty layout with emptyTipRes and hides Next, so onNextClick
        // cannot run with nothing checked. INVISIBLE keeps the button's space in the layout.
        if (receiverInfos.isEmpty()) {
            findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_text).setText(emptyTipRes)
            findViewById<Button>(R.id.nextBtn).visibility = View.INVISIBLE
        }
    }

    /**
     * Called only for types 2 and 3, where moduleAdapter exists.
     */
    override fun onRecvModuleLoaded(
        selectedList: List<WirelessRecvModuleItemInfo>?,
        disableList: List<WirelessRecvModuleItemInfo>?,
        modules: List<WirelessRecvModuleInfo>?
    ) {
        moduleInfos.clear()
        if (modules != null) {
            val filterList = mutableListOf<WirelessRecvModuleInfo>()
            modules.forEach { info ->
                val isEnable = info.recvModuleItemInfo?.isNotEmpty() == true && (deviceModel.isNullOrEmpty() || info.deviceType?.contains(deviceModel!!) == true)
                if (isEnable) {
                    filterList.add(info)
                }
            }
            moduleInfos.addAll(filterList)
        }
        // Pre-checks the first item of the first kept module, which matches the default indices 0
        // and 0. The stored indices are not reset here.
        moduleInfos.firstOrNull()?.recvModuleItemInfo?.firstOrNull()?.checked = true
        moduleAdapter.notifyDataSetChanged()
        // An empty filtered list gets the same empty layout and hidden Next as the receiver case.
        if (moduleInfos.isEmpty()) {
            findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_text).setText(emptyTipRes)
            findViewById<Button>(R.id.nextBtn).visibility = View.INVISIBLE
        }
    }
}
