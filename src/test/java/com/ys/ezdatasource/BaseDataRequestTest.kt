/*
 * Exercises BaseDataRequest through CachedName, whose local copy is one nullable string and whose
 * remote fetch is a lambda that counts its successful calls. rawLocal is also the write path:
 * given a fetched value it stores it before returning it, which is how a remote result becomes the
 * local copy. The asynchronous tests poll the main looper for up to about 15 seconds, since
 * listener callbacks are posted there.
 */
package com.ys.ezdatasource

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** A data request reads its local copy first and goes remote when it must, storing what it fetched. */
@RunWith(RobolectricTestRunner::class)
class BaseDataRequestTest {

    private class CachedName(var stored: String?, val fetch: () -> String) : BaseDataRequest<String, IOException>() {
        var fetches = 0
        override fun rawLocal(dataRemote: Any?): Any? {
            // A non-null argument is a fetched value to keep; null means only read. For example,
            // empty.localRemote() fetches cloud, so stored becomes cloud and local() then returns
            // it.
            if (dataRemote != null) stored = dataRemote as String
            return stored
        }
        /**
         * also runs only after fetch returns, so a fetch that throws is not counted.
         */
        override fun rawRemote(dataLocal: Any?): Any? = fetch().also { fetches++ }
    }

    @Test
    fun localFirstThenRemoteStoredLocally() {
        val cached = CachedName("local") { "cloud" }
        assertEquals("local", cached.localRemote())
        assertEquals(0, cached.fetches)

        val empty = CachedName(null) { "cloud" }
        assertEquals("cloud", empty.localRemote())
        assertEquals("cloud", empty.local())

        val failing = CachedName("local") { throw IOException("offline") }
        // The remote read fails with offline, and remoteLocal still returns the local copy.
        assertEquals("local", failing.remoteLocal())
    }

    @Test
    fun flowReportsLocalThenRemote() {
        val seen = ArrayList<String>()
        CachedName("local") { "cloud" }.asyncGet(object : AsyncFlowListener<String, IOException>() {
            override fun onLocal(result: String) { seen.add("local:$result") }
            override fun onRemote(result: String) { seen.add("remote:$result") }
        })
        val errors = ArrayList<IOException>()
        CachedName(null) { throw IOException("offline") }.asyncGet(object : AsyncFlowListener<String, IOException>() {
            override fun onError(e: IOException) { errors.add(e) }
        })
        for (i in 0 until 750) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.size == 2 && errors.size == 1) break
        }
        // The flow reports the local value first and the fetched one after it.
        assertEquals(listOf("local:local", "remote:cloud"), seen)
        assertEquals("offline", errors.single().message)
    }

    @Test
    fun anotherFailureReachesTheListenerAsItsError() {
        val errors = ArrayList<IOException>()
        CachedName(null) { throw IllegalStateException("bad answer") }.asyncRemote(object : AsyncListener<String, IOException>() {
            override fun onError(e: IOException) { errors.add(e) }
        })
        for (i in 0 until 750) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (errors.isNotEmpty()) break
        }
        // An IllegalStateException is not an IOException, so it reaches onError wrapped, with its
        // own message on the cause.
        assertEquals("bad answer", errors.single().cause?.message)
    }
}
