package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * A button of the custom button bar, bound to the component that does its job. Its place in the
 * bar is its saved slot ([getSavedValue]), its label [DeviceConfig.getNameRes]'s string and its
 * click statistics id [DeviceConfig.getPort]; [update] reads its state again from the selected
 * window through [onUpdate].
 */
abstract class BasePlayControl(private val playComponent: PlayComponent) : FixedButton {

    var listener: ButtonBarListener<out FixedButton>? = null

    /** The button's function key, such as "main_live_ptz". */
    open fun getFunctionKey(): String = getName()

    /** The string resource of the button's label. */
    open fun getNameRes(): Int = getTitleId()

    /** The statistics id of a tap on the button, in live view or in playback. */
    open fun getPort(): Int = if (getCurrentPlayMode()?.isLivePlay() == false) getPlaybackFunctionId() else getLiveFunctionId()

    // The buttons name these differently; each defaults to the one the bar reads.
    open fun getName(): String = getKey()

    open fun getKey(): String = key()

    open fun key(): String = getOperationName()

    open fun getOperationName(): String = getWindowModeKey()

    open fun getTitleId(): Int = titleRes()

    open fun titleRes(): Int = getTextResId()

    open fun getTextResId(): Int = 0

    open fun getIconId(): Int = iconRes()

    open fun iconRes(): Int = getWindowModeIconRes()

    open fun getLiveFunctionId(): Int = getClickEventId()

    open fun getClickEventId(): Int = getEventId()

    open fun getEventId(): Int = getCaptureTitleId()

    /** The statistics ids of the capture button's tap and of its showing. */
    open fun getCaptureTitleId(): Int = 0

    open fun getCaptureDescId(): Int = 0

    /** The statistics ids of a tap on the button in the landscape and portrait bars. */
    open fun getLandscapeEventId(): Int = 0

    open fun getPortraitEventId(): Int = 0

    /** The PTZ button keeps its state under these names. */
    open fun isHighlighted(): Boolean = false

    open fun updateHighlighted(newValue: Boolean) {}

    open fun updateActive(newValue: Boolean) {}

    open fun getPlaybackFunctionId(): Int = getSecondaryEventId()

    open fun getSecondaryEventId(): Int = getFeatureId()

    open fun getFeatureId(): Int = getOpenCode()

    open fun getOpenCode(): Int = 0

    open fun getRecordFunctionId(): Int = getCloseCode()

    open fun getCloseCode(): Int = 0

    open fun updateVisibility(item: DeviceCameraItem?, windowMode: WindowMode) = bindDevice(item, windowMode)

    open fun bindDevice(item: DeviceCameraItem?, windowMode: WindowMode) = onDeviceChanged(item, windowMode)

    open fun onDeviceChanged(item: DeviceCameraItem?, windowMode: WindowMode) = onWindowModeChanged(item, windowMode)

    // The alarm output button keeps these states under its own names.
    open fun setChecked(checked: Boolean) {}

    open fun isOnline(): Boolean = false

    open fun setOnline(online: Boolean) {}

    /** The statistics ids of switching the button's function on and off. */
    open fun getEnableLogId(): Int = 0

    open fun getDisableLogId(): Int = 0

    open fun isSelectable(): Boolean = true

    open fun setSelectable(selectable: Boolean) {}

    open fun isMirrored(): Boolean = false

    open fun setMirrored(mirrored: Boolean) {}

    open fun getSavedValue(): Int = getSortOrder()

    open fun setSavedValue(value: Int) = setCount(value)

    open fun isShowInMore(): Boolean = isEditable()

    /** The button can act while its component has a controller on the selected window. */
    override fun isEnabled(): Boolean = playComponent.currentController != null

    // The window mode button names the members above so.
    open fun getWindowModeKey(): String = getSpeedKey()

    /** The function key, under the name the speed button gives it. */
    open fun getSpeedKey(): String = getZoomKey()

    /** The function key, under the names the zoom buttons and the capture button give it. */
    open fun getZoomKey(): String = captureTag

    open val captureTag: String get() = tag ?: ""

    open var tag: String?
        get() = null
        set(value) {}

    open fun getWindowModeIconRes(): Int = 0

    open fun onWindowModeChanged(device: DeviceCameraItem?, windowMode: WindowMode) = refresh(device, windowMode)

    open fun refresh(device: DeviceCameraItem?, windowMode: WindowMode) = updateSpeed(device, windowMode)

    /** The same step, under the name the speed button gives it. */
    open fun updateSpeed(component: DeviceCameraItem?, page: WindowMode) = updateForWindow(component, page)

    /** The speed button's state: whether it can act, and whether a speed is held. */
    open fun isSpeedEnabled(): Boolean = true

    open fun setSpeedEnabled(value: Boolean) {}

    open fun isSpeedLocked(): Boolean = false

    open fun setSpeedLocked(value: Boolean) {}

    /** The page the button sits on comes and goes; the bar tells its buttons (the speed button hears these). */
    open fun onAttach() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    // The zoom buttons read their state under these names.
    open fun updateForWindow(playInfo: DeviceCameraItem?, windowMode: WindowMode) = updateState(playInfo, windowMode)

    open fun updateState(item: DeviceCameraItem?, mode: WindowMode) {}

    open fun onWindowModeChanged(mode: Int) {}

    open fun getSortOrder(): Int = order

    open val order: Int get() = 0

    open fun getCount(): Int = 0

    open fun setCount(count: Int) {}

    open fun isEditable(): Boolean = false

    open fun isAvailable(): Boolean = isEnabled()

    open fun setAvailable(available: Boolean) {}

    open fun isPressed(): Boolean = false

    open fun setPressed(pressed: Boolean) {}

    open fun getMaxValue(): Int = 0

    open fun getPriority(): Int = 0

    open fun getRetryCount(): Int = 0

    open fun isFlag(): Boolean = false

    open fun setFlag(flag: Boolean) {}

    open fun isPrimary(): Boolean = false

    open fun setPrimary(primary: Boolean) {}

    fun getPlayMode(): PlayMode? = getCurrentPlayMode()

    val playMode: PlayMode?
        @JvmName("playModeValue") get() = getCurrentPlayMode()

    /** The window plays a recording. */
    open fun isPlayback(): Boolean = getCurrentPlayMode()?.isLivePlay() == false

    /** The statistics id of the button's showing. */
    open val showEventId: Int get() = descriptionRes

    open val descriptionRes: Int get() = getCaptureDescId()

    /** The selected window can be zoomed, and is zoomed. */
    open fun isCaptureZoomEnabled(): Boolean = playComponent.currentController != null

    open fun setCaptureZoomEnabled(captureZoomEnabled: Boolean) {}

    open fun isZoomActive(): Boolean = false

    open fun setZoomActive(zoomActive: Boolean) {}

    /** Keeps the button's slot. */
    fun addSavedValue(value: Int) = setSavedValue(value)

    open fun isVisible2(): Boolean = isShowInMore()

    fun getCurrentPlayMode(): PlayMode? = playComponent.getPlayMode()

    val currentPlayMode: PlayMode?
        @JvmName("currentPlayModeValue") get() = getCurrentPlayMode()

    /** The capture button's kind and its state's setters, which the bar does not read. */
    open fun getType(): Int = 0

    open fun onStatusChanged(status: Int) {}

    open fun setEnable(enable: Boolean) {}

    open fun setEnabled(enabled: Boolean) = setEnable(enabled)

    open fun setSelected(selected: Boolean) {}

    /** Reads the button's state from the selected window's device. */
    open fun onUpdate(deviceItem: DeviceCameraItem?, windowMode: WindowMode) = updateVisibility(deviceItem, windowMode)

    /** The button's job; the button of a page opens its page over the selected window. */
    open fun onClick() = onReset()

    /** The button's job, under the names the alarm output and eliminate warn buttons give it. */
    open fun onReset() = onAction()

    open fun onAction() = startDownload()

    /** The download button's job, and its state. */
    open fun startDownload() = release()

    /** The capture button's job. */
    open fun release() = toggleZoom()

    /** The zoom button's job. */
    open fun toggleZoom() = refreshWindow()

    open fun hasPendingDownload(): Boolean = false

    open fun setPendingDownload(hasPendingDownload: Boolean) {}

    open fun isDownloading(): Boolean = false

    open fun setDownloading(downloading: Boolean) {}

    /** Opens the component's page over the selected window, under the window mode button's name. */
    open fun refreshWindow() {
        (playComponent as? PlayPageController)?.openPage(playComponent.currentSource)
    }

    override fun getButtonId(): String = getFunctionKey()

    override fun getSequenceId(): Int = getSavedValue()

    override fun isSelected(): Boolean = false

    // The bars read the icon under this name.
    override fun getIcon(): Int = getIconResId()

    open fun getIconResId(): Int = getIconId()

    override fun setIcon(icon: Int) {}

    override fun getIconBackgroundColor(): Int = 0

    override fun setIconBackgroundColor(color: Int) {}

    override fun getTitle(): Int = getNameRes()

    override fun update() {
        onUpdate(playComponent.currentSource?.playInfo, playComponent.getWindowMode())
    }

    override fun performClick() {
        CommonHelpers.logAppBtnEvent(getPort())
        onClick()
        refresh()
    }

    override fun attach(listener: ButtonBarListener<out FixedButton>) {
        this.listener = listener
        onAttach()
    }

    /** A page that hears the button beside the bar that shows it (the event list's): it takes no bar's place. */
    private var otherListener: ButtonBarListener<out FixedButton>? = null

    override fun attachListener(listener: ButtonBarListener<out FixedButton>) {
        otherListener = listener
    }

    /**
     * Registers [callback] on the controller that the component has on each window, now and on the
     * windows that open later, so that the controllers can tell the button how their work went.
     */
    fun bindPlugin(callback: PlayCallback) {
        playComponent.controllerMap.values.forEach { it?.addCallback(callback) }
        playComponent.addControllerListener(object : PlayComponent.ControllerListener<PlayController3> {
            override fun onControllerAdded(controller: PlayController3) = controller.addCallback(callback)

            override fun onControllerSwitched(oldController: PlayController3?, newController: PlayController3?) {}
        })
    }

    /** [bindPlugin] under the names the quality and alarm output buttons give it. */
    fun registerListener(callback: PlayCallback) = bindPlugin(callback)

    fun register(callback: PlayCallback) = bindPlugin(callback)

    fun registerCallback(callback: PlayCallback) = bindPlugin(callback)

    /** The speed button hears the speed controllers so. */
    fun attachListener(listener: PlaybackSpeedListener) = bindPlugin(listener)

    fun currentPlayMode(): PlayMode? = getCurrentPlayMode()

    /** The button's place in the bar: its saved slot. */
    open fun sortIndex(): Int = getSavedValue()

    /** Moves the button to [index], keeping it when it changed. */
    fun updateSortIndex(index: Int) {
        if (index != getSavedValue()) {
            setSavedValue(index)
        }
    }

    /** Whether the button shows: as its own state last set it, or by default where it has a slot in its mode. */
    open fun defaultVisible(): Boolean = isVisible() || getSavedValue() > 0

    /** Reads the button's state again, as its state changed, and asks the bar to draw its buttons again. */
    fun refreshView() = refresh()

    /** [refresh], under the name the speed button calls. */
    fun refreshSpeed() = refresh()

    fun refresh() {
        update()
        listener?.onRefreshRequested()
        otherListener?.onRefreshRequested()
    }
}
