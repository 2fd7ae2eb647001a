package unnamed

/**
 * The message settings page as its presenter drives it: each switch item is shown as loaded (with
 * its state) or as failed, and the SaaS items only for accounts tied to an installer.
 */
interface MessageMainSettingsView : BaseView {

    fun setDeviceExceptionVisible(isVisible: Boolean)

    fun setInstallerVisible(isVisible: Boolean)

    fun setInstallerState(isLoadSuccess: Boolean, isChecked: Boolean)

    fun setCallNotificationState(isLoadSuccess: Boolean, isChecked: Boolean)

    fun setDeviceExceptionState(isLoadSuccess: Boolean, isChecked: Boolean)

    fun setDeviceNotificationState(isLoadSuccess: Boolean, isChecked: Boolean)
}
