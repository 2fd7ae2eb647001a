/*
 * Holds the scene-mode view and the device serial the fragment assigns before subscribing to the
 * scene-mode request.
 */
package com.hikvision.hikconnect.liveplay.vis.component.scenemode.page

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.AliasNamePresenterContract

class VisSceneModePresenter(view: VisSceneModeContract.SceneModeView) : BasePresenter(view),
    AliasNamePresenterContract {

    var serial: String? = null
    val sceneModeView: VisSceneModeContract.SceneModeView = view
}
