/*
 * Called with an uploaded audio URL, it sets that URL as the device's custom audio, using a WAV
 * file named from fileNamePrefix. The request runs through the presenter, and
 * CustomAudioImportSubscriber handles the reply.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter

class CustomAudioUrlHandler(@JvmField val presenter: CommonVoicePresenter, @JvmField val fileNamePrefix: String) : (String) -> Unit {

    override fun invoke(url: String) {
        // A blank URL sends no request; it only closes the waiting dialog.
        if (url.isBlank()) {
            presenter.view.dismissWaitingDialog()
            return
        }

        // Works on copy() of the presenter's config, or on a new CustomAudioResp if the presenter
        // has none.
        val currentConfig = presenter.customAudioConfig?.copy() ?: CustomAudioResp()
        
        currentConfig.apply {
            filePathType = "URL"
            customAudioFormat = "wav"
            customAudioURL = url
            // With the prefix "alarm", the name becomes "alarm.wav".
            customAudioName = fileNamePrefix + ".wav"
        }

        val setCustomAudioConfig = Axiom2HttpUtil.setCustomAudioConfig(presenter.deviceId, currentConfig)
        val subscriber = CustomAudioImportSubscriber(presenter, currentConfig, presenter.view)
        presenter.subscribeOnMainThread(setCustomAudioConfig, subscriber)
    }
}
