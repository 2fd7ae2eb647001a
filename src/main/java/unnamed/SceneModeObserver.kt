package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.liveplay.vis.component.scenemode.page.VisSceneModePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SceneNowModeRes
import io.reactivex.observers.DefaultObserver

/** Hands the scene the door station reports (1 home … 4 custom) to the scene mode page; none on failure. */
class SceneModeObserver(private val presenter: VisSceneModePresenter) : DefaultObserver<Any>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        presenter.sceneModeView.onSceneModeChanged(null)
    }

    override fun onNext(t: Any) {
        @Suppress("UNCHECKED_CAST")
        val res = (t as Optional<SceneNowModeRes>).orNull()
        presenter.sceneModeView.onSceneModeChanged(res?.sceneNowMode?.sceneId)
    }
}
