package unnamed

import android.content.Context
import android.widget.TextView
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus

/**
 * The devices of a SaaS message with their policies (the installer sharing's devices for a CAT
 * trust request). A device holding the alarm centre policy (type 2) opens the site's alarm centre
 * when its name is tapped, through the listener in arcClickHolder.
 */
class SiteDeviceAdapter(context: Context, private val info: SaasMessageInfo?, onChanged: () -> Unit) :
    DevicePolicyAdapter(context, {
        if (info?.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type) info.shared?.devices else info?.devices
    }, onChanged) {

    interface OnArcClickListener {
        fun onArcClick()
    }

    /** Holds the one alarm centre listener; available while none is set. */
    class ArcClickHolder {
        var listener: OnArcClickListener? = null

        fun isAvailable() = listener == null
    }

    val arcClickHolder = ArcClickHolder()

    override fun onDeviceNameBound(nameView: TextView, device: SaasMessageInfo.DevicesEntity) {
        if (device.expPolicy.orEmpty().any { it.type == 2 }) {
            nameView.setOnClickListener { arcClickHolder.listener?.onArcClick() }
        }
    }
}
