package unnamed

/**
 * Shows a one-time tip when a local device fails to play. A listener registered in onCreate
 * forwards each play failure code to onPlayError. That method ignores one code, checks the stored
 * preference and the tip component's flags, and then shows the tip and logs an event.
 */
open class PlayFailureTipController(playController: PlayController) :
    PlayController3(playController) {

    /** Hears the window's play failures. */
    private val failureListener = object : ButtonBarHost {
        override fun onPlayFailure(errorCode: Int) = onPlayError(errorCode)
    }

    override fun onCreate() {
        addListener(failureListener)
    }

    fun onPlayError(errorCode: Int) {

        // Failure code 400043 never shows the tip.
        if (errorCode == 400043) {
            return
        }

        val source = playController.playSource
        val deviceItem = source?.playInfo
        val isLocalDevice = deviceItem?.isLocal == true

        // A preference value that is null or false both allow the tip.
        if (isLocalDevice &&
            PreferenceKeys.notShowLocalDevicePlayFailedTip.get() != true
        ) {
            val tipComponent = component as TipComponent
            val localDeviceTip = context.getString(R.string.local_device_play_failed_tip)
            // Because && binds before ||, the tip shows when it has text and has not been shown
            // yet, or whenever the component has not been opened.
            if (localDeviceTip.isNotEmpty() && !tipComponent.localDeviceTipShown || !tipComponent.hasOpened) {
                tipComponent.show()
                // Marking the tip as shown stops it from being shown again for later failures once
                // the component has opened.
                tipComponent.localDeviceTipShown = true
                CommonHelpers.logAppBtnEvent(110049)
            }
        }
    }
}
