package com.hikvision.hikconnect.sdk.cloud

import com.hikvision.hikconnect.utils.MD5Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class CloudPlayPasswordRepositoryTest {

    /** A password that opened a cloud recording is kept, and found again by the file's checksum. */
    @Test
    fun keptPasswordIsFoundByChecksum() {
        UserManager.updateSession("session", "refresh")
        CloudPlayPasswordRepository.instance.savePassword("D1", "abc123")
        val fresh = CloudPlayPasswordRepository()
        assertEquals("abc123", fresh.getValidPassword("D1", MD5Util.md5Twice("abc123").uppercase()))
        // With no checksum nothing is tried.
        assertNull(fresh.getValidPassword("D1", ""))
    }
}
