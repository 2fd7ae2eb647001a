package unnamed

import android.view.View
import android.widget.ImageView

class DeviceLogoViewHolder(view: View) : BaseViewHolder3(view) {
    /**
     * Looked up once here so each bind reuses the view.
     */
    val logoView: ImageView = view.findViewById(R.id.device_logo_iv)
}
