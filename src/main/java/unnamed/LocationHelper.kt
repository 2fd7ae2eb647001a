/*
 * Runs one shared location request flow. A successful settings check starts updates that keep
 * overwriting lastLocation. When the timeout handler gets a message, updates are removed and the
 * listener receives the latest fix, which may be null. A failed settings check reports null at
 * once. locationRequest must be non-null before onSettingsSuccess, which force-unwraps it.
 */
package unnamed

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient

object LocationHelper {

    /**
     * Null until the first result; each batch replaces it with that batch's most recent fix.
     */
    private var lastLocation: Location? = null

    private var locationClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient?=null
    private var locationRequest: LocationRequest? = null
    private var settingsRequest: LocationSettingsRequest? = null

    private var listener: LocationResultListener? = null

    private val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            LocationHelper.lastLocation = locationResult.lastLocation
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // empty do nothing
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first initializes
     * LocationHelper, so the timeout runs on that thread.
     */
    private val timeoutHandler = LocationTimeoutHandler()

    /**
     * Stops location updates and reports the last known location.
     */
    private class LocationTimeoutHandler : Handler() {

        // Any message counts as the timeout; its content is not read.
        override fun handleMessage(msg: Message) {
            locationClient?.removeLocationUpdates(locationCallback)
            listener?.onLocationResult(lastLocation)
        }
    }

    fun onSettingsSuccess(response: LocationSettingsResponse) {
        // Updates are delivered through the calling thread's looper.
        locationClient?.requestLocationUpdates(locationRequest!!, locationCallback, Looper.myLooper())
    }

    fun onSettingsFailure(exception: Exception) {
        // Reports null without waiting for the timeout, and no updates are started.
        listener?.onLocationResult(null)
    }
}
