package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

/**
 * The pictures chosen for the subsystems, read from the app's database, go onto the home page.
 */
class AreaPictureSubscriber(private val activity: Axiom2MainActivity) : Axiom2Subscriber<List<AreaPicture>>(activity, false) {
    override fun onNext(t: List<AreaPicture>) {
        activity.getPresenter().showAreaPictures(t)
    }
}
