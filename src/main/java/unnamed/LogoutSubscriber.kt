/*
 * Ignores every event of the logout Observable, so logout errors are dropped.
 */
package unnamed

import io.reactivex.observers.DefaultObserver

class LogoutSubscriber : DefaultObserver<Unit>() {
    override fun onNext(unit: Unit) {

    }

    override fun onComplete() {

    }

    override fun onError(throwable: Throwable) {

    }
}
