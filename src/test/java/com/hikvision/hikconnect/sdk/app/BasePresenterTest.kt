package com.hikvision.hikconnect.sdk.app

import android.os.Looper
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.cameralist.home.card2.page.vis.VisScenePresenter
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun resultsStopAtDestroy() {
        // The io work runs in place: a busy machine can keep an io thread from starting for seconds.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val presenter = VisScenePresenter(view, RuntimeEnvironment.getApplication())
        val source = PublishSubject.create<Int>()
        val observer = TestObserver<Int>()
        presenter.subscribeAsync(source, observer)
        assertEquals(true, source.hasObservers())

        source.onNext(1)
        // Delivered on the main thread, once its looper runs.
        assertEquals(0, observer.valueCount())
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertValues(1)

        presenter.onDestroy()
        assertEquals(false, source.hasObservers())
        source.onNext(2)
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertValues(1)
    }
}
