package unnamed

import android.app.Dialog
import com.google.common.base.Optional
import com.hikvision.hikconnect.liveplay.vis.component.scenemode.page.VisSceneModeFragment
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import io.reactivex.observers.DefaultObserver

/**
 * A scene picked in the scene mode dialog: the dialog closes and the door station is switched to it
 * (position 0 is scene 1); the page shows the new scene once the station takes it, or the switch
 * error when the station has no arming password.
 */
class SceneModeSelectListener(private val fragment: VisSceneModeFragment) : SceneModeProvider.OnItemClickListener {

    override fun onItemClick(dialog: Dialog?, position: Int) {
        dialog?.dismiss()
        val serial = fragment.presenter.serial ?: return
        val sceneId = position + 1
        fragment.presenter.subscribe(SceneSwitchRequest(serial, sceneId).rxGet(), object : DefaultObserver<Any>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                fragment.showToast(R.string.vis_scene_switch_failed)
            }

            override fun onNext(t: Any) {
                @Suppress("UNCHECKED_CAST")
                if ((t as Optional<NormalIsapiRes>).orNull()?.errorMsg == "noSetAlarmPassword") {
                    fragment.showSwitchError()
                } else if (fragment.isAdded) {
                    fragment.onSceneModeChanged(sceneId)
                }
            }
        })
    }
}
