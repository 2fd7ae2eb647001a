package unnamed

/**
 * The panel the axiom2 screens work on and its login (DeviceManager2), under the name the panel's
 * cloud-login screens use for it.
 */
typealias CloudLoginManager = DeviceManager2
