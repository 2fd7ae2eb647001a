/*
 * Row holder that looks up the device logo image view once, when it is built.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceLogoViewHolder(view: View) : BaseViewHolder(view) {
    val logoView: ImageView = view.findViewById(R.id.device_logo_iv)
}
