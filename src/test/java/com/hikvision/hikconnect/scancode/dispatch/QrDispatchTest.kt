package com.hikvision.hikconnect.scancode.dispatch

import com.hikvision.hikconnect.sdk.scancode.BatchAddModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DispatcherRepository

/** D1: a scanned code reaches its dispatcher with its fields read, and only in the login states it allows. */
@RunWith(RobolectricTestRunner::class)
class QrDispatchTest {

    @Test
    fun scannedContentIsReadIntoTheDispatchersData() {
        val fromJson = DeviceBatchAddDispatcher()
        DispatcherRepository.prepareDispatcher(1, fromJson, """{"index":2,"data":"D12345678"}""")
        assertEquals(BatchAddModel(2, "D12345678"), fromJson.data)

        val fromLink = DeviceBatchAddDispatcher()
        DispatcherRepository.prepareDispatcher(2, fromLink, "hc://device/batchAdd?index=1&data=C87654321")
        assertEquals(BatchAddModel(1, "C87654321"), fromLink.data)

        val plain = DeviceResetPasswordDispatcher()
        DispatcherRepository.prepareDispatcher(2, plain, "hc://device/reset/password?data=QR-1")
        assertEquals("QR-1", plain.data)

        // Unreadable content fails, so the scan page falls back to its error screen.
        assertThrows(RuntimeException::class.java) {
            DispatcherRepository.prepareDispatcher(1, DeviceBatchAddDispatcher(), "not json")
        }
    }

    @Test
    fun dispatchersRunOnlyInTheirLoginStates() {
        assertFalse(DeviceBatchAddDispatcher().matchesMask(1))
        assertTrue(DeviceBatchAddDispatcher().matchesMask(4))
        assertTrue(DeviceResetPasswordDispatcher().matchesMask(1))
    }
}
