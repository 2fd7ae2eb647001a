package com.hikvision.hikconnect.sdk.app

import android.os.Looper
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.cameralist.home.card2.page.vis.VisScenePresenter
import io.reactivex.observers.TestObserver
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** A presenter delivers its results on the main thread until it is destroyed, and none after. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    private val view = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(HomeCard2ChannelListContract.View2::class.java)
    ) { _, _, _ -> null } as HomeCard2ChannelListContract.View2

    @Test
    fun resultsStopAtDestroy() {
        val presenter = VisScenePresenter(view, RuntimeEnvironment.getApplication())
        val source = PublishSubject.create<Int>()
        val observer = TestObserver<Int>()
        presenter.subscribeAsync(source, observer)
        waitFor { source.hasObservers() }

        source.onNext(1)
        waitFor { shadowOf(Looper.getMainLooper()).idle(); observer.valueCount() == 1 }

        presenter.onDestroy()
        assertEquals(false, source.hasObservers())
        source.onNext(2)
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertValues(1)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }
}
