package unnamed

/**
 * A siren button of the live page, told by its window's [SirenPresenter] whether the siren may be
 * switched ([setSirenState]) and whether it sounds ([setSirenOn]); the other members are the
 * window's events that the button hears; each is empty until a button takes it.
 */
interface SirenButtonListener : PlayCallback {
    fun setSirenState(allowed: Boolean, on: Boolean) = setFlags(allowed, on)

    fun setSirenOn(on: Boolean) = setSirenState(on)

    fun setSirenActive(active: Boolean) {}

    fun setSirenEnabled(enabled: Boolean) {}

    fun isSirenEnabled(): Boolean = false

    fun isSirenActive(): Boolean = false

    fun onSirenChanged(checked: Boolean, enabled: Boolean) {}

    fun onVisibilityChanged(visible: Boolean) {}

    fun onSelectedIndex(selectedIndex: Int) {}

    fun onPlaybackToggle(isPlayback: Boolean) {}

    fun onInfoChanged(isSquare: Int, windowType: String?) {}

    fun onPlayStart() {}

    fun onRecycle() {}

    fun onPlayStop() {}

    fun onProgressChanged(progress: Int) {}

    fun onPlayError() {}

    fun onPlayCreated() {}

    fun onDestroy() {}

    fun onDetach() {}

    fun onSizeChanged(width: Int, height: Int) {}

    // The older live page's window buttons (`PlaySirenButton`, `AlarmLampButton`) hear the same
    // under these names: the siren's state and sound, and the alarm lamp's ([SirenPresenter]).
    fun setFlags(enabled: Boolean, sirenOn: Boolean) {}

    fun setSirenState(sirenOn: Boolean) {}

    fun updateLampStates(enabled: Boolean, isOn: Boolean) {}

    fun setAlarmLampOn(isOn: Boolean) {}

    fun onPlayStatusChanged() {}

    fun onPlayStateChanged(playing: Boolean, snapshooting: Boolean) {}

    fun onSoundToggled(isSoundOn: Boolean) {}

    fun onEnabledChanged(enabled: Boolean) {}

    fun onStateChanged(playing: Boolean, voiceOn: Boolean) {}
}
