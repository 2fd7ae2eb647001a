package unnamed

import android.location.Location

/** Hears the location that LocationHelper found, or null when it found none. */
interface LocationResultListener {
    fun onLocationResult(location: Location?)
}
