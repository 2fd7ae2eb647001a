package com.hikvision.hikconnect.sdk.util

import com.hikvision.hikconnect.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESUtilsTest {

    /** The same text encrypted twice gives two different cipher texts, each read back to the text. */
    @Test
    fun sameTextEncryptsDifferentlyAndReadsBack() {
        val key = Utils.generateKey("seed")
        val first = AESUtils.encrypt(key, "Demo1234")
        val second = AESUtils.encrypt(key, "Demo1234")
        assertNotEquals(first, second)
        assertEquals("Demo1234", AESUtils.decrypt(key, first))
        assertEquals("Demo1234", AESUtils.decrypt(key, second))
    }
}
