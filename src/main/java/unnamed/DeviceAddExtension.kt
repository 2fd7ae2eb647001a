package unnamed

/**
 * A step another module adds to the end of device adding: for a device it supports, its page is
 * shown on the completion screen, and the screen goes on once the page calls back.
 */
interface DeviceAddExtension {

    fun isSupport(deviceSerial: String): Boolean

    /** The page shown for the device (a Fragment), or null for none. */
    fun createPage(deviceSerial: String?): ExtensionPage?

    interface ExtensionPage {
        /** The user finished adding; call next() when the page's work is done. */
        fun onComplete(next: () -> Unit)
    }
}
