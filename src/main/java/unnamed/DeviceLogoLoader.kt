package unnamed

import android.content.Context

/**
 * Loads the device logos of the home card list; holds the context whose resources give the logo
 * address.
 */
class DeviceLogoLoader(val context: Context)
