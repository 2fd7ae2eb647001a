package unnamed

import android.graphics.Bitmap

/**
 * The site-id sharing page, as SiteIdQRCodePresenter fills it.
 */
interface ShareSiteIdView {
    fun showRetryView()
    fun showQrCode(bitmap: Bitmap?)
}
