/*
 * Binds rows of the recent-device list: createViewHolder inflates the layout named by getLayoutId
 * through the base class's inflateView and wraps it in a RecentViewHolder, and bindViewHolder then
 * attaches the row's click handler.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager

/**
 * 最近设备列表
 */
internal class RecentCameraViewHolderManager(private val iCameraListItemClickListener: CameraListItemClickListener, context: Context) :
	BaseViewHolderManager<MemoryChannelList, RecentViewHolder>() {
	override fun bindViewHolder(data: MemoryChannelList, viewHolder: RecentViewHolder) {
		// The MemoryChannelList data is not read; every row's click calls onRecentCameraClick with
		// no arguments.
		viewHolder.itemView.setOnClickListener { iCameraListItemClickListener.onRecentCameraClick() }
	}

	override fun getLayoutId()= R.layout.home_pad_phone_adapter_recent


	override fun createViewHolder(parent: ViewGroup): RecentViewHolder {
		return RecentViewHolder(inflateView(parent))
	}
}
