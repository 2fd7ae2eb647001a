package unnamed

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import io.reactivex.observers.DefaultObserver

/** The areas' pictures of an AX PRO panel were kept for the next start: nothing to show. */
class ZoneSaveObserver(val view: HomeCard2ChannelListContract.View2) : DefaultObserver<Any>() {
    override fun onNext(t: Any) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
