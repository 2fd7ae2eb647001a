/*
 * Lets the user drag devices into a new display order and sends that order to the device. onCreate
 * sorts the merged device list by sequenceID and splits it. Entries shown in the main list go into
 * initialList and, as a copy, into sortList, which backs the adapter; the rest go into hideList.
 * The save button stays disabled until sortList differs from initialList by type or id at some
 * position. Saving numbers the visible devices in order, slots hidden devices tied to a visible
 * one right after it, and posts the result through the presenter.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.DisplaySequenceTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import unnamed.AdapterExtraHelper
import unnamed.AlarmHostStatusManager
import unnamed.ColorUtils
import unnamed.CommonHelpers
import unnamed.DeviceDragCallback
import unnamed.DeviceManager2
import unnamed.DeviceSortAdapter
import unnamed.DisplaySequenceSubscriber
import unnamed.ItemDragListener
import unnamed.R
import unnamed.StringResourceIds

class ExtDevSortActivity : BaseActivity(), ExtDevSortContract.ExtDevSortView, DeviceSortAdapter.DeviceSelectionListener {

    // 视图变量
    private lateinit var adapter: DeviceSortAdapter
    /**
     * Created on first use, which in this class is the save step.
     */
    private val presenter: ExtDevSortPresenter by lazy {
        ExtDevSortPresenter(this, this)
    }

    /**
     * Backs the adapter and holds the order the user sees; initialList keeps the order as loaded
     * for comparison.
     */
    private val sortList = mutableListOf<DeviceInfo>()
    private val deviceList = AlarmHostStatusManager.mergedDevices
    private val initialList = mutableListOf<DeviceInfo>()
    /**
     * Devices left out of the sortable list; saving still numbers them next to the visible device
     * they are tied to.
     */
    private val hideList = mutableListOf<DeviceInfo>()
    private var iSaveButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ext_dev_axiom2_sort_component)

        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.ax2_sort)
        findViewById<TitleBar>(R.id.title_bar).showBackButton()
        iSaveButton = findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.title_save, View.OnClickListener { saveSortOrder(it) })
        // Disabled until a drag or selection leaves the list in a different order.
        iSaveButton!!.isEnabled = false

        // 初始化RecyclerView
        findViewById<RecyclerView>(R.id.rv_sort).layoutManager = LinearLayoutManager(this)

        val lineItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ColorUtils.getDrawable(this, R.drawable.shape_recycler_view_line_padding_15dp)?.let {
            lineItemDecoration.setDrawable(it)
        }
        findViewById<RecyclerView>(R.id.rv_sort).addItemDecoration(lineItemDecoration)

        adapter = DeviceSortAdapter(sortList, this)
        findViewById<RecyclerView>(R.id.rv_sort).adapter = adapter

        val dragCallback = DeviceDragCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_sort))

        // sortDragListener is declared below, but property initializers run during construction,
        // before onCreate, so it is already set here.
        with(adapter) {
            isDragEnabled = true
            this.itemTouchHelper = itemTouchHelper
            viewType = 0
            isSwipeEnabled = true
            loadMoreListener = null
            extraHelper = AdapterExtraHelper(this)
            this.dragListener = sortDragListener
        }

        initialList.clear()
        hideList.clear()

        if (deviceList.size > 1) {
            deviceList.sortBy { it.sequenceID }
        }
        deviceList.forEach {
            // Detectors stay visible when their access module type is unknown or marked for the
            // main list; otherwise they are hidden.
            if (it.typeEnum == ExtDevType.Detector) {
                val type = AccessModuleTypeEnum.findByType(it.accessModuleType)
                if (type == null || type.showMainDeviceList)
                    initialList.add(it)
                else
                    hideList.add(it)
            } else if (it.typeEnum == ExtDevType.Output) {
                // Outputs stay visible only for local relay or local transmitter types; every
                // other output is hidden.
                if (it.accessModuleType == AccessModuleTypeEnum.LOCAL_RELAY.type
                    || it.accessModuleType == AccessModuleTypeEnum.LOCAL_TRANSMITTER.type)
                {
                    initialList.add(it)
                }
                else {
                    hideList.add(it)
                }
            } else {
                initialList.add(it)
            }
        }
        // With nothing visible, sortList is left as it was and the adapter is not notified.
        if (initialList.isNotEmpty()) {
            sortList.clear()
            sortList.addAll(initialList)
            adapter.notifyDataSetChanged()
        }
    }

    // 设置拖动监听
    private val sortDragListener = object : ItemDragListener {
        override fun onDragStarted(holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun onItemMoved(fromHolder: RecyclerView.ViewHolder, fromPos: Int, toHolder: RecyclerView.ViewHolder, toPos: Int) {
            // 表示某个items在拖动中
        }

        // Runs when a drag ends and enables saving only when the order differs from the loaded
        // one.
        override fun onDragFinished(holder: RecyclerView.ViewHolder, position: Int) {
            "list::" + sortList
            val isSame = isSameDeviceList(initialList, sortList)
            iSaveButton?.isEnabled = !isSame
        }
    }

    /**
     * i is the number for the current visible device and index the next free number; matched
     * hidden devices take index++ and i then jumps to index. Example: the first device gets 1;
     * with two matched hidden devices they get 2 and 3 and the next visible device gets 4, with
     * none it gets 2.
     */
    private fun saveSortOrder(view: View) {
        presenter.view.showWaitingDialog()
        val seqReq = DisplaySequenceReq()
        val list = ArrayList<DisplaySequenceInfo>()
        var i = 1
        sortList.forEach {
            var index = i + 1
            val displaySequenceInfo = DisplaySequenceInfo(DisplaySequenceTypeEnum.findByDevType(it.typeEnum), it.id, i)
            list.add(displaySequenceInfo)
            val moduleTypeEnum = AccessModuleTypeEnum.findByType(it.moduleType)
            // Hidden entries are added in three cases. A module whose type is kept off the main
            // list picks up hidden devices of that access module type whose related id is its id.
            // An output module picks up the hidden output whose id is its outputId. A detector
            // with external zone lids picks up hidden main-zone inputs related to it.
            if (moduleTypeEnum != null && moduleTypeEnum.showMainDeviceList == false) {
                hideList.forEach { hiddenDevice ->
                    if (it.moduleType == hiddenDevice.accessModuleType && hiddenDevice.relatedAccessModuleID != null && it.id == hiddenDevice.relatedAccessModuleID) {
                        // The entry type comes from the visible device while the id is the hidden
                        // device's.
                        val displaySequenceInfo = DisplaySequenceInfo(DisplaySequenceTypeEnum.findByDevType(it.typeEnum), hiddenDevice.id, index++)
                        list.add(displaySequenceInfo)
                    }
                }
            } else if (it.typeEnum == ExtDevType.OutputModule) {
                // Inside also, it is the hidden output, so the entry takes that output's type and
                // id.
                hideList.find { hiddenDevice -> it.outputId != null && hiddenDevice.id == it.outputId && hiddenDevice.typeEnum == ExtDevType.Output }?.also {
                    val displaySequenceInfo = DisplaySequenceInfo(DisplaySequenceTypeEnum.findByDevType(it.typeEnum), it.id, index++)
                    list.add(displaySequenceInfo)

                }
            } else if (it.typeEnum == ExtDevType.Detector && !it.externalZoneLidList.isNullOrEmpty()) {
                hideList.forEach { hiddenDevice ->
                    if (hiddenDevice.accessModuleType == AccessModuleTypeEnum.INPUT_MAIN_ZONE.type
                        && hiddenDevice.relatedAccessModuleID != null && it.id == hiddenDevice.relatedAccessModuleID) {
                        val displaySequenceInfo = DisplaySequenceInfo(DisplaySequenceTypeEnum.findByDevType(it.typeEnum), hiddenDevice.id, index++)
                        list.add(displaySequenceInfo)
                    }
                }
            }
            i = index
        }
        seqReq.displaySequenceList = list

        // The response is handled by DisplaySequenceSubscriber with the presenter and its view.
        val observable = Axiom2HttpUtil.setDeviceDisplaySequence(presenter.deviceId, seqReq)
        presenter.subscribeOnMainThread(
            observable,
            DisplaySequenceSubscriber(
                presenter,
                presenter.view
            )
        )

    }

    /**
     * Compares by position using type and id only, so lists of different sizes, or with the same
     * devices in another order, count as different.
     */
    fun isSameDeviceList(list1: List<DeviceInfo>, list2: List<DeviceInfo>): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        list1.forEachIndexed { index, item ->
            if (list2[index].typeEnum != item.typeEnum) {
                return false
            } else if (list2[index].id != item.id) {
                return false
            }
        }
        return true
    }

    /**
     * With the main tab enabled, the Axiom2Service obtained through CommonHelpers opens it;
     * otherwise Axiom2MainActivity is started with CLEAR_TOP, carrying Int.MAX_VALUE under
     * refresh_type_key.
     */
    override fun navigateToMain() {
        if (DeviceManager2.instance.mainTabEnabled) {
            val service = CommonHelpers.postEventAndNavigate(
                Int.MAX_VALUE,
                EventBus.getDefault(),
                Axiom2Service::class.java
            ) as Axiom2Service
            service.gotoMainTab(this, true, false)
        } else {
            val intent = Intent(this, Axiom2MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("refresh_type_key", Int.MAX_VALUE)
            }
            startActivity(intent)
        }
    }

    /**
     * Selection changes rerun the same order check as a finished drag.
     */
    override fun onDeviceSelected(device: DeviceInfo) {
        val isSame = isSameDeviceList(initialList, sortList)
        iSaveButton?.isEnabled = !isSame
    }

}
