/*
 * Shows search results in a linear list, driven by a presenter that is created lazily with this
 * fragment as its view. Each item class gets its own row manager: section headers, favourite items
 * and device items are one-line text rows, and device-camera pairs use CameraLineHolderManager.
 * search hands the keyword to the presenter and then redraws the list.
 */
package com.hikvision.hikconnect.cameralist.search.line.page

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListRecyclerViewFragment
import unnamed.CameraLineHolderManager
import unnamed.ChannelDevice
import unnamed.ChannelItem
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.ISearchLineItemListener
import unnamed.DeviceListItem2
import unnamed.SectionHeader

/**
 * The results of the channel search: the favourites, devices and channels whose names hold the
 * keyword. A favourite plays its channels, a device opens its live view, a channel plays.
 */
class SearchLineChannelListFragment : BaseChannelListRecyclerViewFragment(), SearchLineChannelListContract.View {

    private val presenter by lazy { SearchLineChannelListPresenter(this) }

    override fun getPresenter(): BaseChannelListContract.Presenter = presenter

    override fun isCheckMode(): Boolean = false

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun registerViewManagers() {
        // Headers pass no click action, so their rows are bound with a null listener.
        adapter.register(SectionHeader::class.java, TextRowManager({ (it as SectionHeader).name }))
        adapter.register(ChannelItem::class.java, TextRowManager({ (it as ChannelItem).name }) { playFavorite(it as ChannelItem) })
        adapter.register(DeviceListItem2::class.java, TextRowManager({ (it as DeviceListItem2).device.deviceName }) {
            openDeviceLiveChannels((it as DeviceListItem2).device)
        })
        // A camera row's tap plays that channel of its device, and onRetry shows the
        // tenant-device-disabled dialog.
        adapter.register(DeviceCameraPair2::class.java, CameraLineHolderManager(requireContext(), object : ISearchLineItemListener {
            override fun onItemClick(deviceInfo: DeviceInfo2, cameraInfo: ChannelDevice) = playCamera(deviceInfo, cameraInfo)

            override fun onRetry() = showTenantDeviceDisabledDialog()
        }))
    }

    /** Shows what [keyword] finds. */
    fun search(keyword: String) {
        // The presenter gets the keyword first, so the refresh below draws the new results.
        presenter.search(keyword)
        refreshListView()
    }

    /** A row of one line of text; a tap does [click] with the row's item. */
    private class TextRowManager(private val text: (Any) -> String?, private val click: ((Any) -> Unit)? = null) :
        ViewHolderManager<Any, BaseViewHolder>() {

        /**
         * This platform layout's single TextView has the id android.R.id.text1, which
         * bindViewHolder reads.
         */
        override fun getLayoutId(): Int = android.R.layout.simple_list_item_1

        override fun createViewHolder(parent: ViewGroup): BaseViewHolder = BaseViewHolder(inflateItemView(parent))

        override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = text(data)
            // Passing null when there is no click action also clears a listener left from an
            // earlier bind of a recycled holder.
            holder.itemView.setOnClickListener(click?.let { View.OnClickListener { _ -> it(data) } })
        }
    }
}
