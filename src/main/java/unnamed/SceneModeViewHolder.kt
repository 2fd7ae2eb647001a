package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The scene row of a door station's card: its four scene buttons. */
class SceneModeViewHolder(val root: View) : BaseViewHolder(root) {
    val operateLayout: ViewGroup = root.findViewById(R.id.operate_layout)
    val stayIcon: ImageView = root.findViewById(R.id.iv_home_mode)
    val awayIcon: ImageView = root.findViewById(R.id.iv_away_mode)
    val sleepIcon: ImageView = root.findViewById(R.id.iv_sleep_mode)
    val customIcon: ImageView = root.findViewById(R.id.iv_custom_mode)
}
