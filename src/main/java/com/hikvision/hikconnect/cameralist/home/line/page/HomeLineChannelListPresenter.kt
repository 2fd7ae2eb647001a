/*
 * Presents the line-mode channel list. It takes the rows built by the base presenter and adds a
 * favorites section and an optional operation banner. Rows form a flat MutableList<Any> that mixes
 * SectionTitle headers, HomePhoneData and banner entries, so each header must be added directly
 * before its content. The getters expose fixed flags that the view reads for refresh, the channel
 * header, the add button and the title bar.
 */
package com.hikvision.hikconnect.cameralist.home.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.others.CameraListUtils

import unnamed.BannerConfig
import unnamed.BannerEntry
import unnamed.ChannelSelectManager
import unnamed.DeviceInfo2
import unnamed.HomePhoneData
import unnamed.R
import unnamed.SaasOperationManager
import unnamed.SectionTitle

class HomeLineChannelListPresenter(mView: HomeLineChannelListContract.View) : BaseChannelListPresenter(mView),
        BaseChannelListContract.Presenter {

    override fun addFavoriteSection(dataList: MutableList<Any>, currentDeviceList: List<DeviceInfo2>) {
        val favoriteDevices = ChannelSelectManager.getInstance().getFavoriteChannels()
        // The favorites section is shown only when there are memory channels and favorite devices
        if (CameraListUtils.getMemoryChannels().isNotEmpty()
                && favoriteDevices.size > 0 && null != baseChannelListView.getContext()) {
            // Non-null is guaranteed by the check just above.
            val context = baseChannelListView.getContext()!!
            val title = context.getString(R.string.decice_manage_collection)
            addSectionHeader(dataList, title)
            // All favorite channels go into a single HomePhoneData row placed after the header.
            dataList.add(HomePhoneData(favoriteDevices))
        }
    }

    override fun addSectionHeader(dataList: MutableList<Any>, name: String) {
        dataList.add(SectionTitle(name))
    }

    override fun getMaxChannelCount(): Int {
        return pageLimit
    }

    override fun getDataList(): MutableList<Any> {
        // The banner is added only after the base list is built. It also needs the operation type
        // "6", approval from isBannerAllowed(), a BannerConfig.showBanner value of 1 and at least
        // one row, so an empty list never gets a banner.
        val dataList = buildDataList()
        val operationData = SaasOperationManager.operationData
        if (operationData != null
                && operationData.type == "6"
                && isBannerAllowed()) {
            val isShow = BannerConfig.showBanner.get()
            if (isShow != null && isShow == 1 && dataList.isNotEmpty()) {
                // Copies the operation entry's title, content, image URL and target URL into the
                // banner row.
                val bannerEntry = BannerEntry(
                        operationData.entry.title,
                        operationData.entry.content,
                        operationData.entry.imgUrl,
                        operationData.entry.url
                )
                addBannerItem(dataList, bannerEntry)
            }
        }
        return dataList
    }

    fun isEnableRefresh(): Boolean {
        return enableRefresh
    }

    fun isShowChannelHeader(): Boolean {
        return showChannelHeader
    }

    fun isShowAddBtn(): Boolean {
        return showAddButton
    }

    fun isShowTitleBar(): Boolean {
        return showTitleBar
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun isFilterByCamera(): Boolean {
        return false
    }

    override fun isFavoriteVisible(): Boolean = true

    override fun isMyDeviceVisible(): Boolean = true

    override fun hasMemoryChannels(): Boolean = true

    /**
     * Returned by getMaxChannelCount; nothing in this class reassigns it.
     */
    private var pageLimit: Int = 256

    private var enableRefresh = true

    private var showChannelHeader = true

    private var showAddButton = true

    private var showTitleBar = true

}
