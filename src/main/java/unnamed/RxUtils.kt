package unnamed

import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base presenter of the add-device (union) pages: holds its view until the page detaches it, and
 * keeps each subscription made through [subscribe] so that detaching ends them.
 */
open class RxUtils<V : BaseView2>(view: V) : BasePresenter(view) {

    /** Null once the page is gone, so late results reach no view. */
    var view: V? = view

    open fun detachView() {
        view = null
        onDestroy()
    }

    companion object {
        /** Work on the io scheduler, results on the main thread, the subscription kept by [presenter]. */
        @JvmStatic
        fun <T> subscribe(presenter: RxUtils<*>, observable: Observable<T>, observer: Observer<in T>) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.addDisposable(it) }
                .subscribe(observer)
        }
    }
}
