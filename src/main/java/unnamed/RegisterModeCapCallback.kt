package unnamed

import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment

/**
 * The panel's register-mode capability: the kinds of peripheral (exDevType) the register-mode
 * page offers to choose; with none, the kind row stays hidden and register mode starts for all.
 */
class RegisterModeCapCallback(private val fragment: RegisterModeFragment) : Axiom2Subscriber<RegisterModeCapResp>(fragment) {

    override fun onNext(t: RegisterModeCapResp) {
        fragment.deviceTypes.clear()
        t.registerModeCap?.exDevType?.opt?.let { fragment.deviceTypes.addAll(it) }
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.registerDeviceTypeGl).visibility =
            if (fragment.deviceTypes.isEmpty()) View.GONE else View.VISIBLE
        if (fragment.deviceTypes.isEmpty()) view.findViewById<TextView>(R.id.startRegisterTv).isEnabled = true
    }

    override fun onFinish() {
        fragment.dismissWaitingDialog()
    }
}
