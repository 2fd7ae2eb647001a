package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A user's remote controls on the user page, one cell each with its name. */
class RemoteCtrlAdapter(data: List<UserInfoItem.CardItem>) :
    BaseQuickAdapter<UserInfoItem.CardItem, BaseViewHolder>(R.layout.item_user_card_layout_axiom2_component, data as MutableList<UserInfoItem.CardItem>) {

    override fun convert(holder: BaseViewHolder, item: UserInfoItem.CardItem) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
        holder.getView<TextView>(R.id.tv_id).text = item.serialNo
        holder.getView<TextView>(R.id.tv_card_type).setText(R.string.ax2_dev_remote_ctrl)
    }
}
