/*
 * Chooses a talk type once permissions are granted and passes it to the component's current
 * controller; the denial callbacks do nothing.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.component.intercom.widget.TalkTypeDialog

class TalkPermissionCallback(
    val deviceInfo: DeviceCameraItem?,
    val owner: TalkOwner
) : PermissionCallback3 {

    override fun onPermissionGranted(perms: List<String>) {
        // No device item means no talk type is set.
        val info = deviceInfo ?: return
        val controller = owner.component.currentController as TalkTypeListener?

        if (info.supportsChannelTalk()) {
            if (info.canTalk()) {
                val dialog = TalkTypeDialog(owner.component.fragment.context)
                dialog.form = TalkTypeDialog.TalkTypeSelectListener {
                    if (controller != null) {
                        controller.setTalkType(it)
                    }
                }
                dialog.show()
            } else {
                if (controller != null) {
                    controller.setTalkType(1)
                }
            }
        } else {
            if (controller != null) {
                controller.setTalkType(0)
            }
        }
    }

    override fun onPermissionDenied(perms: List<String>) {
    }

    override fun onPermissionDeniedPermanently() {
    }
}
