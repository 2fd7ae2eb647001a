/*
 * Binds each filter option to a row that shows an optional icon, the option's name, and a check
 * mark when the option is selected.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.flow.control.filter.model.FilterItemInfo

/**
 * The cast does not copy, so the adapter works on the caller's list instance.
 */
class FilterItemAdapter(list: List<FilterItemInfo>) : BaseQuickAdapter<FilterItemInfo, BaseViewHolder>(R.layout.flow_filter_item_layout, list as MutableList<FilterItemInfo>) {

    override fun convert(helper: BaseViewHolder, item: FilterItemInfo) {
        val ivPhoto = helper.getView<View>(R.id.iv_photo) as ImageView
        val tvName = helper.getView<View>(R.id.tv_name) as TextView
        val ivChecked = helper.getView<View>(R.id.iv_checked) as ImageView
        // An icon resource of 0 means the item has no icon
        if (item?.iconResId == 0) {
            ivPhoto.visibility = View.GONE
        } else {
            ivPhoto.visibility = View.VISIBLE
            // Any non-zero iconResId is used directly as a drawable resource.
            ivPhoto.setImageResource(item?.iconResId!!)
        }
        tvName.text = item!!.name
        if (item.checked) {
            ivChecked.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the check mark's space, so the row layout does not shift between
            // checked and unchecked items.
            ivChecked.visibility = View.INVISIBLE
        }
    }
}
