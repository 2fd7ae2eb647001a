package unnamed

import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment

/** After the home page reloaded the channels on resume: the questionnaire banner, which needs devices, is checked again. */
class CameraLoadCallback(private val fragment: HomeChannelListFragment) : (List<*>) -> Unit {
    override fun invoke(cameras: List<*>) {
        fragment.updateQuestionnaireMsg()
    }
}
