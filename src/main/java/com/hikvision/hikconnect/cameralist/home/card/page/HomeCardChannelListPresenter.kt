/*
 * Turns the flat device list from the base presenter into card list items for the home screen.
 * getDataList walks the built list and, for each device, adds a header card chosen by device
 * model, optional channel cards and a divider, and it passes every other item through unchanged.
 * Channel cards come in groups of four on large screens and pairs otherwise, followed by an expand
 * item. How many channels are shown depends on expandedState, keyed by getDeviceKey. The fragment
 * toggles that map and calls refreshList, which triggers a rebuild through this class.
 * Gateway-supported recorders get the same layout built from the gateway model classes.
 */
package com.hikvision.hikconnect.cameralist.home.card.page

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.cameralist.home.card.adapter.model.CardDeviceDividerModel
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

import unnamed.CardAlarmBoxModel
import unnamed.CardAlarmHostModel
import unnamed.CardAxiomModel
import unnamed.CardChannelGroupModel
import unnamed.CardChannelPairModel
import unnamed.CardChimeModel
import unnamed.CardCloudHostModel
import unnamed.CardDoorbellModel
import unnamed.CardEntranceDoorModel
import unnamed.CardExpandModel
import unnamed.CardFavoriteModel
import unnamed.CardGatewayChannelGroupModel
import unnamed.CardGatewayChannelPairModel
import unnamed.CardGatewayDoorModel
import unnamed.CardGatewayExpandModel
import unnamed.CardGatewayRecorderModel
import unnamed.CardIpcModel
import unnamed.CardLineModel
import unnamed.CardNetSwitchModel
import unnamed.CardPyronixModel
import unnamed.CardRecorderModel
import unnamed.CardRouterModel
import unnamed.CardVisModel
import unnamed.ChannelDevice
import unnamed.DeviceInfo2
import unnamed.FavoriteManager
import unnamed.R

/**
 * @Description: 卡片列表presenter
 *
 */
class HomeCardChannelListPresenter(mView: HomeCardChannelListContract.View) : BaseChannelListPresenter(mView), BaseChannelListContract.Presenter {

    /**
     * The contract view kept under its own type, so the fragment can reach refreshList through it.
     */
    val view: HomeCardChannelListContract.View = mView

    /**
     * Returned by getMaxChannelCount; 4 unless reassigned.
     */
    var maxCount: Int = 4

    /**
     * This flag and the three below are only read back by the matching overrides, which pass them
     * to the base presenter.
     */
    var favoriteVisible: Boolean = true

    var myDeviceVisible: Boolean = true

    var filterByCamera: Boolean = true

    var memoryChannels: Boolean = true

    /**
     * Per-device display state keyed by getDeviceKey. An entry is created as true the first time a
     * device with channels is laid out and is removed when the device has none. The fragment flips
     * it, and this class reads it on the next rebuild.
     */
    val expandedState = HashMap<String, Boolean>()

    override fun isFavoriteVisible(): Boolean = favoriteVisible

    /**
     * Adds nothing unless the camera list and the favorite list are both non-empty and the view
     * still has a context. Otherwise it adds a section header followed by one CardFavoriteModel
     * holding the whole favorite list.
     */
    override fun addFavoriteSection(dataList: MutableList<Any>, currentDeviceList: List<DeviceInfo2>) {
        val favoriteList = FavoriteManager.getInstance().favoriteList
        if (!CameraListUtils.getCameraList().isEmpty() && favoriteList.isNotEmpty() && baseChannelListView.getContext() != null) {
            val favoriteStr = baseChannelListView.getContext()!!.getString(R.string.decice_manage_collection)

            addSectionHeader(dataList, favoriteStr)

            dataList.add(CardFavoriteModel(favoriteList))
        }
    }

    /**
     * Headers are CardLineModel items, which the fragment draws with CardLineViewManager.
     */
    override fun addSectionHeader(dataList: MutableList<Any>, name: String) {
        dataList.add(CardLineModel(name))
    }

    override fun isMyDeviceVisible(): Boolean = myDeviceVisible

    override fun getMaxChannelCount(): Int = maxCount

    override fun hasMemoryChannels(): Boolean = memoryChannels

    override fun isFilterByCamera(): Boolean = filterByCamera

    override fun isBannerEnabled(): Boolean = false

    /**
     * Appends one device's channel cards and then its expand item to list. With the stored state
     * true only the first channel is kept, and with false all channels are kept. The kept channels
     * are a prefix of cameraListObj, so indexing cameraListObj by position picks the same channels
     * as itemList.
     */
    fun addCameraItems(list: ArrayList<Any>, deviceInfo: DeviceInfo2) {
        val cameraList = deviceInfo.cameraListObj
        val itemList = ArrayList<ChannelDevice>()
        val cameraCount = cameraList.size
        // Stays null for a device with no channels, and that null is what the expand item
        // receives.
        var expanded: Boolean? = null

        if (cameraCount > 0) {
            expanded = expandedState[getDeviceKey(deviceInfo)]
            
            // A device seen for the first time defaults to true, and the value is stored so the
            // fragment's toggle reads a real value.
            if (expanded == null) {
                expanded = true
                expandedState[getDeviceKey(deviceInfo)] = true
            }
            if (expanded == true) {
                val iterator = cameraList.iterator()
                if (iterator.hasNext()) {
                    itemList.add(iterator.next())
                }
            } else {
                itemList.addAll(cameraList)
            }
        } else {
            // Dropping the entry means a device that later gains channels starts again from the
            // default.
            expandedState.remove(getDeviceKey(deviceInfo))
            itemList.addAll(cameraList)
        }

        // 每组4个通道，否则每组2个通道
        if (Constant.isLargeScreen) {
            // Groups of four: a full group is flushed at positions 4, 8 and so on, and the
            // remainder afterwards. With six kept channels, positions 0 to 3 go out as one group
            // at position 4, and positions 4 and 5 form the last group.
            val dataCount = itemList.size
            val cameraListObj = deviceInfo.cameraListObj
            var camera = ArrayList<ChannelDevice>()
            
            if (dataCount > 0) {
                for (i in 0 until dataCount) {

                    if (i % 4 == 0 && i != 0) {
                        list.add(CardChannelGroupModel(camera, deviceInfo))
                        camera = ArrayList()
                    }
                    camera.add(cameraListObj[i])

                }
            }
            // Flushes the last group, or the only one when four or fewer channels are kept;
            // nothing is added when no channel is kept.
            if (camera.size > 0) {
                list.add(CardChannelGroupModel(camera, deviceInfo))
            }
            
        } else {
            // Pairs: an even position starts a new list and the next position completes it. A pair
            // model is emitted after every second channel, or at the last channel. With three kept
            // channels this gives a pair of channels 0 and 1 and then a single model for channel
            // 2.
            val dataCount = itemList.size
            val cameraListObj = deviceInfo.cameraListObj
            var oneList: ArrayList<ChannelDevice>? = null
            if (dataCount > 0) {
                for (i in 0 until dataCount) {
                    if (i % 2 == 0) {
                        oneList = ArrayList()
                        oneList.add(cameraListObj[i])
                    } else {
                        oneList!!.add(cameraListObj[i])
                    }
                    val isSecondOfPair = (i + 1) % 2 == 0
                    // The last-index check emits a trailing odd channel as a one-channel pair
                    // model.
                    if (isSecondOfPair || i == dataCount - 1) {
                        if (oneList!!.size == 1) {
                            list.add(CardChannelPairModel(oneList[0], deviceInfo))
                        } else if (oneList.size == 2) {
                            list.add(CardChannelPairModel(oneList[0], oneList[1], deviceInfo))
                        }
                    }
                }
            }
        }

        // Added even when no channel cards were made; expanded is then null.
        list.add(CardExpandModel(deviceInfo, expanded))
    }

    /**
     * Items that are not devices, such as headers and favorites from buildDataList, are copied
     * across unchanged and in order. The branches are tested top to bottom, so the first match
     * decides a device's card.
     */
    override fun getDataList(): MutableList<Any> {
        val list = buildDataList()
        val cardList = ArrayList<Any>()
        for (o in list) {
            if (o is DeviceInfo2) {
                val deviceInfo = o
                
                when {
                    // Alarm hosts and alarm boxes get their card, their channel cards and a
                    // divider.
                    deviceInfo.enumModel === DeviceModel.ALARM_HOST -> {
                        cardList.add(CardAlarmHostModel(deviceInfo))
                        addCameraItems(cardList, deviceInfo)
                        cardList.add(CardDeviceDividerModel())
                    }

                    deviceInfo.enumModel === DeviceModel.ALARM_BOX -> run {
                        cardList.add(CardAlarmBoxModel(deviceInfo))
                        addCameraItems(cardList, deviceInfo)
                        cardList.add(CardDeviceDividerModel())
                    }
                    
                    // Axiom devices get only their card and a divider, with no channel cards.
                    DeviceModelGroup.AXIOM.isBelong(deviceInfo.enumModel) -> {
                        cardList.add(CardAxiomModel(deviceInfo))
                        cardList.add(CardDeviceDividerModel())
                    }
                    else -> {
                        // Looked up for every device that reaches this branch. When the service is
                        // missing the result is null, which every check below treats the same as
                        // unsupported.
                        val gatewaySupported =
                                ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                                        ?.isSupported(deviceInfo.deviceSerial)
                        
                        when {
                            // Entrance doors get a gateway or plain door card and no channel cards
                            // here; the divider is added only when the device has no channels.
                            DeviceModelGroup.ENTRANCE_DOOR.isBelong(deviceInfo.enumModel) -> {
                                
                                if (gatewaySupported == true) {
                                    cardList.add(CardGatewayDoorModel(deviceInfo))
                                } else {
                                    cardList.add(CardEntranceDoorModel(deviceInfo))
                                }

                                // 当通道数=0时，显示分割线
                                if (deviceInfo.cameraListObj == null || deviceInfo.cameraListObj.size == 0) {
                                    cardList.add(CardDeviceDividerModel())
                                }
                            }
                            DeviceModelGroup.VIS.isBelong(deviceInfo.enumModel) -> {
                                // 对讲设备
                                cardList.add(CardVisModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            }
                            DeviceModelGroup.DOORBELL.isBelong(deviceInfo.enumModel) -> {
                                cardList.add(CardDoorbellModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel()) }
                            DeviceModel.PYRONIX == deviceInfo.enumModel -> {
                                cardList.add(CardPyronixModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            }

                            // IPC group members and YS_LC1 share the IPC card.
                            DeviceModelGroup.IPC.isBelong(deviceInfo.enumModel) || DeviceModel.YS_LC1 === deviceInfo.enumModel -> {
                                cardList.add(CardIpcModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            }
                            DeviceModel.CLOUD_HOST == deviceInfo.enumModel -> {
                                cardList.add(CardCloudHostModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            }
                            DeviceModel.ROUTER === deviceInfo.enumModel -> {
                                cardList.add(CardRouterModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            } // 路由器
                            DeviceModelGroup.CHIME.isBelong(deviceInfo.enumModel) -> {
                                cardList.add(CardChimeModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            } // 振铃
                            DeviceModel.CLOUD_NET_SWITCH == deviceInfo.enumModel -> {
                                cardList.add(CardNetSwitchModel(deviceInfo))
                                cardList.add(CardDeviceDividerModel())
                            }
                            
                            // DVR and NVR switch to the gateway cards when the gateway service
                            // supports them; ACUSENCE always takes the plain recorder path. Both
                            // paths end with the divider added after the if.
                            deviceInfo.enumModel === DeviceModel.DVR || deviceInfo.enumModel === DeviceModel.NVR || deviceInfo.enumModel === DeviceModel.ACUSENCE -> {
                                if ((deviceInfo.enumModel === DeviceModel.NVR || deviceInfo.enumModel === DeviceModel.DVR) && gatewaySupported == true) {
                                    cardList.add(CardGatewayRecorderModel(deviceInfo))
                                 
                                    // Same steps as addCameraItems, using the same expandedState
                                    // entry and getDeviceKey, but emitting the gateway group, pair
                                    // and expand model classes.
                                    deviceInfo.cameraListObj.let {
                                        val itemList = ArrayList<ChannelDevice>()
                                        val cameraCount = it.size
                                        var expanded: Boolean? = null
                                        if (cameraCount > 0) {
                                            expanded = expandedState[getDeviceKey(deviceInfo)]
                                            if (expanded == null) {
                                                expanded = true
                                                expandedState[getDeviceKey(deviceInfo)] = true
                                            }
                                            if (expanded == true) {
                                                val iterator = it.iterator()
                                                if (iterator.hasNext()) {
                                                    itemList.add(iterator.next())
                                                }
                                            } else {
                                                itemList.addAll(it)
                                            }
                                        } else {
                                            expandedState.remove(getDeviceKey(deviceInfo))
                                            itemList.addAll(it)
                                        }
                                        if (Constant.isLargeScreen) {
                                            val dataCount = itemList.size
                                            val cameraListObj = deviceInfo.cameraListObj
                                            var camera = ArrayList<ChannelDevice>()
                                            if (dataCount > 0) {
                                                for (i in 0 until dataCount) {
                                                    if (i % 4 == 0 && i != 0) {
                                                        cardList.add(CardGatewayChannelGroupModel(camera, deviceInfo))
                                                        camera = ArrayList()
                                                    }
                                                    camera.add(cameraListObj[i])
                                                }
                                            }
                                            if (camera.size > 0) {
                                                cardList.add(CardGatewayChannelGroupModel(camera, deviceInfo))
                                            }
                                        } else {
                                            val dataCount = itemList.size
                                            val cameraListObj = deviceInfo.cameraListObj
                                            var oneList: ArrayList<ChannelDevice>? = null
                                            if (dataCount > 0) {
                                                for (i in 0 until dataCount) {
                                                    if (i % 2 == 0) {
                                                        oneList = ArrayList()
                                                        oneList.add(cameraListObj[i])
                                                    } else {
                                                        oneList!!.add(cameraListObj[i])
                                                    }
                                                    val isSecondOfPair = (i + 1) % 2 == 0
                                                    if (isSecondOfPair || i == dataCount - 1) {
                                                        if (oneList!!.size == 1) {
                                                            cardList.add(CardGatewayChannelPairModel(oneList[0],
                                                                    deviceInfo))
                                                        } else if (oneList.size == 2) {
                                                            cardList.add(CardGatewayChannelPairModel(oneList[0], oneList[1],
                                                                    deviceInfo))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // As in addCameraItems, expanded is null when the recorder
                                        // has no channels.
                                        cardList.add(CardGatewayExpandModel(deviceInfo, expanded))

                                    }
                                } else {
                                    
                                    cardList.add(CardRecorderModel(deviceInfo)) // 普通设备
                                    addCameraItems(cardList, deviceInfo)
                                }
                                cardList.add(CardDeviceDividerModel())
                            }
                            else -> {
                                // Devices that match no category get only a divider and no card.
                                cardList.add(CardDeviceDividerModel())
                            }
                        }
                    }
                }
            } else {
                cardList.add(o)
            }
        }
        return cardList
    }

    /**
     * Local devices get a suffix, so a local entry and a non-local entry with the same serial keep
     * separate states. For example, serial ABC maps to "ABC_local" when local and to "ABC"
     * otherwise.
     */
    fun getDeviceKey(deviceInfo: DeviceInfo2): String {
        return if (deviceInfo.isLocal)
            deviceInfo.deviceSerial + "_local"
        else
            deviceInfo.deviceSerial
    }
}
