package unnamed

/** Told when the close button of a button in the shortcut editor is tapped. */
interface ShortcutItemClickListener {
    fun onItemClose(deviceConfig: DeviceConfig)
}
