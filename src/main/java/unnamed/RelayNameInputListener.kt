/*
 * Runs when the name dialog is confirmed. If the input differs from the shown relay name, it sends
 * a relay output config carrying the trimmed name. RelayOutputTask receives the same trimmed name.
 */
package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.relay.RelayOutputConfigActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputInfo

class RelayNameInputListener(val activity: RelayOutputConfigActivity) : CommonEditDialog.InputListener {
    override fun onConfirm(input: String) {
        // Compares the untrimmed input. For example, " Door" against a shown "Door" still sends a
        // request, with the name "Door".
        if (input != activity.findViewById<TextView>(R.id.relay_name_text).text) {
            val presenter = activity.presenter
            presenter.putRelayOutputConfig(
                activity.deviceSN!!,
                activity.outputIndex!!,
                ConfigOutputInfo().apply {
                    Output = OutputInfo().apply {
                        name = input.trim()
                    }
                },
                RelayOutputTask(presenter, input.trim())
            )
        }
    }
}
