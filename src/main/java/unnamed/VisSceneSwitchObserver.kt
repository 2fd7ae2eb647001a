/*
 * Observer for a scene switch request on the VIS scene page. Any result closes the waiting dialog,
 * and an error shows a failure toast. If the Optional holds a NormalIsapiRes whose errorMsg is
 * "noSetAlarmPassword", a dialog says no arming password is set. Any other response, including an
 * absent value, counts as success.
 */
package unnamed

import android.app.AlertDialog
import com.google.common.base.Optional
import com.hikvision.hikconnect.cameralist.home.card2.page.vis.VisScenePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import io.reactivex.observers.DefaultObserver

class VisSceneSwitchObserver(private val presenter: VisScenePresenter, private val sceneName: String, private val sceneId: Int):
    DefaultObserver<Any>() {
    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.vis_scene_switch_failed)
    }

    override fun onNext(t: Any) {
        val opitonalOperatingRes = t as Optional<NormalIsapiRes>
        presenter.view.dismissWaitingDialog()
        // An absent Optional makes orNull() give null, which is not equal to the string, so it
        // takes the success branch.
        if (opitonalOperatingRes != null && opitonalOperatingRes.orNull()?.errorMsg == "noSetAlarmPassword") {
            val builder = AlertDialog.Builder(presenter.context)
            builder.setTitle(R.string.vis_scene_switch_failed)
                .setMessage(
                    R.string.vis_scene_switch_no_arm_password
                )
                .setPositiveButton(
                    R.string.i_know,
                    null
                )
                .show()
        } else {
            presenter.view.showToast(R.string.vis_scene_switch_success)
            // Only a successful switch updates the cache; a repeated scene name replaces the id
            // stored for it before.
            VisSceneCache.sceneMap.put(sceneName, sceneId)
            presenter.view.onSceneSwitched()
        }

    }
}
