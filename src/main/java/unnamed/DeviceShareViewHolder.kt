/*
 * Holds a row's name text, device image and share hint views, looked up once at creation; a
 * missing id makes the non-null assertion throw.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

open class DeviceShareViewHolder(view: View) {
    @JvmField
    var nameText: TextView = view.findViewById(R.id.name_tv)!!
    @JvmField
    var deviceImage: ImageView = view.findViewById(R.id.device_image_iv)!!
    @JvmField
    var shareHintText: TextView = view.findViewById(R.id.share_hint)!!
}
