/*
 * Describes the alarm-output entry of a play toolbar as plain state: a key, an icon, a label, log
 * ids, and visible, checked and online flags. bindDevice sets that state from the camera item,
 * showing the entry only for an ALARM_BOX device that supports alarm output. onReset asks the
 * current play controller to refresh its outputs after the base reset.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.model.DeviceInfo

class AlarmOutputPage(component: PlayComponent) : ToolbarConfigBase(
    component
), PlayStateHolder {
    /**
     * Set in bindDevice for a matching device, or through setOnline; it starts out false.
     */
    private var online: Boolean = false
    /**
     * Changed only through setChecked; no code here reads the device to set it.
     */
    private var checked: Boolean = false
    private var visible: Boolean = false
    val component: PlayComponent
    /**
     * Key, icon and label are fixed at construction, and no setter here changes them.
     */
    private var key: String = "main_alarm_output_new"
    private var iconRes: Int = R.drawable.ic_opt_alarm_output
    private var labelRes: Int = R.string.kAlarmOutput

    init {
        this.component = component
        // Registers this entry with the base class so it takes part in the component's state
        // callbacks.
        register(this)
    }

    override fun onRefreshRequested() {
        (component as BasePlayComponent).refreshPlay()
    }

    public override fun onStateChanged(index: Int, enabled: Boolean) {
    }

    public override fun isVisible(): Boolean {
        return this.visible
    }

    override fun isChecked(): Boolean {
        return this.checked
    }

    override fun setChecked(isChecked: Boolean) {
        this.checked = isChecked
    }

    public override fun getNameRes(): Int {
        return this.labelRes
    }

    override fun getKey(): String {
        return this.key
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Enable, disable and port getters return fixed numeric ids that other code reads.
     */
    public override fun getEnableLogId(): Int {
        return 110168
    }

    public override fun getDisableLogId(): Int {
        return 110424
    }

    override fun getIconRes(): Int {
        return this.iconRes
    }

    override fun getPort(): Int {
        return 110257
    }

    override fun isOnline(): Boolean {
        return this.online
    }

    override fun setOnline(isOnline: Boolean) {
        this.online = isOnline
    }

    /**
     * The base reset runs first; the output refresh is skipped when there is no current
     * controller.
     */
    public override fun onReset() {
        super.onReset()
        val handler = this.component.currentController as BasePlayHandler?
        handler?.refreshOutputs()
    }

    public override fun bindDevice(
        item: DeviceCameraItem?,
        windowMode: WindowMode
    ) {
        val deviceInfo: DeviceInfo? = item?.deviceInfoEx?.getDeviceInfoExt()?.deviceInfo
        // Same rule as the alarm-box button: the chain from item to device info must be non-null,
        // alarm output must be supported and the model must be ALARM_BOX.
        if (item != null && deviceInfo != null && item.supportsAlarmOutput() && DeviceModel.getDeviceModel(
                deviceInfo
            ) == DeviceModel.ALARM_BOX
        ) {
            // The online flag is copied only for a matching device.
            this.online = item.deviceInfo.isOnline
            this.visible = true
            return
        }
        // For a non-matching or null item only visibility is cleared, so online keeps the value
        // from the last matching device.
        this.visible = false
    }
}
