/*
 * Checks that EntranceCaptureActivity requests only the camera permission on start and finishes
 * once that request is denied. The denial is delivered by calling onRequestPermissionsResult
 * directly, with the request code and permissions Robolectric recorded.
 */
package com.hikvision.hikconnect.entrance.capture

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The entrance capture page asks for the camera and closes when it is refused. */
@RunWith(RobolectricTestRunner::class)
class EntranceCaptureActivityTest {

    @Test
    fun aRefusedCameraClosesThePage() {
        val activity = Robolectric.buildActivity(EntranceCaptureActivity::class.java).setup().get()
        // lastRequestedPermission is what the activity passed to requestPermissions during setup.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertFalse(activity.isFinishing)
        // Denying the single requested permission is enough for the page to finish itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
    }
}
