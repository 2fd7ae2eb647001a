/*
 * Defines the scene-mode screen's callbacks: a possibly null mode, or a switch error.
 */
package com.hikvision.hikconnect.liveplay.vis.component.scenemode.page

import unnamed.BaseView

/**
 * VIS场景模式契约类
 */
class VisSceneModeContract {
    interface SceneModeView : BaseView {
        fun onSceneModeChanged(sceneMode: Int?)
        fun showSwitchError()
    }
}
