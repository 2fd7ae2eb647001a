/*
 * Permission callback that starts a talk session once permission is granted. With no camera info
 * it does nothing. Otherwise it either shows a talk-type dialog and starts talk with the chosen
 * type, or starts type 0 directly. Rationale and denial callbacks do nothing.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.base.component.intercom.widget.TalkTypeDialog
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.channel.LocalChannel

class TalkPermissionHandler(val cameraInfo: DeviceCameraInfo?,
                            val presenterHolder: TalkButtonController) : PermissionCallback {
    override fun onPermissionRationale() {

    }

    override fun onPermissionGranted(perms: MutableList<String>) {
        cameraInfo ?: return
        val intercomPresenter = presenterHolder.component.presenter as IntercomPresenter?

        if (cameraInfo.isDeviceAdd) {
            if ((cameraInfo.channel as LocalChannel).channelType == 0 && (cameraInfo.device as LocalDevice).talkChannelCount > 0) {
                TalkTypeDialog(presenterHolder.component.getHost().context).apply {
                    // The callback runs after the user picks a type and uses the presenter
                    // captured above; a null presenter makes the start a no-op.
                    onTalkTypeSelected = {
                        setTalkType(intercomPresenter, it)
                    }
                }.show()
            } else {
                setTalkType(intercomPresenter, 0)
            }
        } else {
            if (cameraInfo.channelInfo.deviceSupport.supportChannelTalk == 1) {
                TalkTypeDialog(presenterHolder.component.getHost().context).apply {
                    onTalkTypeSelected = {
                        setTalkTypeForChannel(intercomPresenter, it)
                    }
                }.show()
            } else {
                setTalkTypeForChannel(intercomPresenter, 0)
            }
        }
    }

    private fun setTalkTypeForChannel(intercomPresenter: IntercomPresenter?, type: Int) {
        intercomPresenter?.startTalk(type)
    }

    private fun setTalkType(intercomPresenter: IntercomPresenter?, type: Int) {
        intercomPresenter?.startTalk(type)
    }

    override fun onPermissionDenied(perms: MutableList<String>) {

    }
}
