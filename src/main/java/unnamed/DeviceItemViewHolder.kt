/*
 * Holds the views of one device list row, each looked up once by id when the holder is created.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class DeviceItemViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * The logo holder is built only when its value is first read, so rows that never read it skip
     * creating one.
     */
    val lazyItemView = lazy { DeviceLogoViewHolder(view) }

    val nameText: TextView = view.findViewById(R.id.device_name_tv)
    val statusText: TextView = view.findViewById(R.id.title_status_tv)
    val settingIcon: ImageView = view.findViewById(R.id.device_setting_iv)
    val redDotIcon: ImageView = view.findViewById(R.id.red_dot_iv)
    val shareIcon: ImageView = view.findViewById(R.id.device_share_iv)
    val upgradeIcon: ImageView = view.findViewById(R.id.device_upgrade_iv)
}
