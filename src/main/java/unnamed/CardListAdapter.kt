/*
 * Binds each panel card to one list row, filling in its name, number and translated kind.
 */
package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo

/** The panel's cards, one row each: name, number, kind and the user it belongs to. */
class CardListAdapter(data: MutableList<CardInfo>) :
    BaseQuickAdapter<CardInfo, BaseViewHolder>(R.layout.item_user_card_layout_axiom2_component, data) {

    override fun convert(holder: BaseViewHolder, item: CardInfo) {
        // A null name or user is dropped, so a single value shows without the separator.
        holder.getView<TextView>(R.id.tv_name).text =
            listOfNotNull(item.name, item.relateDisplayName).joinToString(" - ")
        holder.getView<TextView>(R.id.tv_id).text = context.getString(R.string.card_id_format, item.seq ?: "")
        // The card type string is matched against the enum's constant names; a null or unknown
        // type leaves the kind text empty.
        val type = CardTypeEnum.values().firstOrNull { it.name == item.cardType }
        holder.getView<TextView>(R.id.tv_card_type).text = type?.let { context.getString(it.resId) } ?: ""
    }
}
