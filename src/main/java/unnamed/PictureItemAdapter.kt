/*
 * Channel list adapter for smart-lock picture rows: LockViewHolder rows with a no-picture
 * placeholder and no time label.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 智能锁图片列表
 */
class PictureItemAdapter(context: Context, callback: CameraListItemClickListener)
    : ChannelListAdapter<LockViewHolder>(context, callback), View.OnClickListener {

    override fun createViewHolder(parent: ViewGroup): LockViewHolder {
        return LockViewHolder(inflateView(parent))
    }

    override fun getPlaceholderImage(): Int {
        return R.drawable.image_default_no_picture_middle
    }

    override fun bindViewHolder(data: DeviceCameraPair2, viewHolder: LockViewHolder) {
        // After the base binding, both lock images get this adapter as click listener again on
        // every bind, so recycled holders keep it.
        super.bindViewHolder(data, viewHolder)
        viewHolder.lockImageView1.setOnClickListener(this)
        viewHolder.lockImageView2.setOnClickListener(this)
    }

    override fun isTimeLabelVisible(): Boolean = false

}
