package com.hikvision.hikconnect.app.arouter

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationServiceImplTest {

    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    /** The channel is the one that the channel tool wrote into the installed package's signing block. */
    @Test
    fun channelIsReadFromTheInstalledPackage() {
        val payload = """{"channel":"store","campaign":"spring"}""".toByteArray()
        val pair = le(12 + payload.size).putLong(4L + payload.size).putInt(0x71777777).put(payload).array()
        val block = le(32 + pair.size).putLong(pair.size + 24L).put(pair).putLong(pair.size + 24L)
            .put("APK Sig Block 42".toByteArray()).array()
        // An empty central directory right after the block, then the end-of-central-directory record.
        val end = le(22).putInt(0x06054b50).putLong(0).putInt(0).putInt(block.size).putShort(0).array()
        val apk = File.createTempFile("app", ".apk").apply { writeBytes(block + end) }
        RuntimeEnvironment.getApplication().applicationInfo.sourceDir = apk.path
        assertEquals("store", ApplicationServiceImpl().channel)
    }
}
