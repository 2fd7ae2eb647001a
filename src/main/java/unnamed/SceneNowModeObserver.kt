/*
 * Caches the scene id from a scene-mode response under the presenter's sceneKey, then counts the
 * response and tells the presenter a request finished; errors skip the cache but are counted the
 * same way.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SceneNowModeRes
import io.reactivex.observers.DefaultObserver

class SceneNowModeObserver(val presenter: DeviceSceneModePresenter) : DefaultObserver<Any>() {
    override fun onComplete() {
    }

    override fun onError(throwable: Throwable) {
        presenter.responseCount ++
        presenter.onRequestFinished()
    }

    override fun onNext(any: Any) {
        val sceneId = (any as Optional<SceneNowModeRes>).orNull()
        // An absent result or a missing scene id is stored as 0.
        VisSceneCache.sceneIdMap.put(presenter.sceneKey, sceneId?.sceneNowMode?.sceneId ?: 0)

        presenter.responseCount ++
        presenter.onRequestFinished()
    }
}
