/*
 * Binds each user card item to a row with its name, card type text, formatted card id, and a
 * picture that marks operate cards. The content is stretched to a width computed once from the
 * screen.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.util.Utils

class UserCardAdapter(data:List<UserInfoItem.CardItem> ,context:Context) : BaseQuickAdapter<UserInfoItem.CardItem,BaseViewHolder>(R.layout.item_user_card_layout_axiom2_component,data as MutableList<UserInfoItem.CardItem>) {

    private var itemWidth: Int = 0

    init {
        val screenW = context.resources.displayMetrics.widthPixels
        // The width is the screen width minus 25dp in pixels, truncated. For example, a 1080px
        // screen at 3x density gives 1080 - 75 = 1005.
        itemWidth = (screenW - Utils.dp2px(context, 25.0f)).toInt()
    }

    override fun convert(helper: BaseViewHolder, item: UserInfoItem.CardItem) {
        val tvName = helper.getView<android.view.View>(R.id.tv_name) as TextView
        val tvCardType = helper.getView<android.view.View>(R.id.tv_card_type) as TextView
        val tvId = helper.getView<android.view.View>(R.id.tv_id) as TextView
        val ivCard = helper.getView<android.view.View>(R.id.iv_card) as ImageView
        val lyContent = helper.getView<android.view.View>(R.id.ly_content) as LinearLayout
        tvName.text = item?.name
        // Both item and cardType are forced non-null, so a card without a type throws.
        tvCardType.setText(item!!.cardType!!.resId)
        tvId.text = context.getString(R.string.card_id_format, item.cardId)
        var layoutParams: android.view.ViewGroup.LayoutParams  = lyContent.layoutParams
        layoutParams.width = itemWidth
        lyContent.layoutParams = layoutParams
        // Identity comparison works here because the type is an enum constant. Every other card
        // type uses user_card_patral.
        if (item.cardType === CardTypeEnum.operateCard) {
            ivCard.setImageResource(R.drawable.user_card_operate)
        } else {
            ivCard.setImageResource( R.drawable.user_card_patral)
        }
    }


}
