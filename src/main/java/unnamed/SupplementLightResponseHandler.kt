/*
 * Refreshes the owner's page controller after a supplement light V2 response arrives; a null
 * response does nothing.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http.SupplementLightV2Response

class SupplementLightResponseHandler(private val owner: SupplementLightV2Host) :
    Function1<SupplementLightV2Response?, Unit> {
    override fun invoke(response: SupplementLightV2Response?) {
        response?.let {
            owner.pageController.refresh()
        }
    }
}
