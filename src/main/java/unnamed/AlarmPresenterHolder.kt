package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AlarmSettingView.MessageImageItem

/**
 * The work behind an alarm's detail view: a licence plate alarm's two pictures (slot 0 the close-up,
 * slot 1 the capture of its related alarm), loaded apart and shown side by side once both are in,
 * and the device commands of its buttons. Image states: -1 not loading, 0 loading, 1 loaded, 2 failed.
 */
class AlarmPresenterHolder(val view: AlarmSettingView) {

    val transmissionApi: DeviceApi = RetrofitFactory.getRetrofit().create(DeviceApi::class.java)

    lateinit var currentViewHolder: MessageImageItem.ImageItemHolder

    var mainImageState = -1

    var relationImageState = -1

    val bitmaps = arrayOfNulls<Bitmap>(2)

    /** Loads the alarm's picture off the main thread and reports to [listener] on it. */
    fun loadSpecialImage(alarm: AlarmLogInfoEx, listener: ImageLoadingListener) {
        val url = alarm.alarmPicUrl
        listener.onLoadingStarted(url, null)
        Observable.fromCallable { ImageLoader.getInstance().loadImageSync(url) ?: throw IllegalStateException("no picture") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onLoadingComplete(url, null, it) }, {
                listener.onLoadingFailed(url, null, FailReason(FailReason.FailType.IO_ERROR, it))
            })
    }

    /**
     * Once neither picture is loading, shows what came in (both side by side, else the one there)
     * and keeps it for the preview; with none, the failure picture.
     */
    fun updateImages(images: Array<Bitmap?>, alarm: AlarmLogInfoEx, failReason: FailReason?, imageKey: String) {
        if (mainImageState == 0 || relationImageState == 0) {
            return
        }
        val holder = currentViewHolder
        holder.progress.visibility = View.GONE
        val shown = combine(images[0], images[1])
        if (shown == null) {
            holder.image.setImageResource(R.drawable.message_detail_load_failed)
        } else {
            holder.image.setImageBitmap(shown)
            view.currentPicUrl = "loadSpecialImageCompleteFlag"
            view.loadedBitmap = shown
        }
        mainImageState = -1
        relationImageState = -1
        images.fill(null)
    }

    private fun combine(left: Bitmap?, right: Bitmap?): Bitmap? {
        if (left == null || right == null) return left ?: right
        val height = maxOf(left.height, right.height)
        val result = Bitmap.createBitmap(left.width + right.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(left, 0f, 0f, null)
        canvas.drawBitmap(right, left.width.toFloat(), 0f, null)
        return result
    }
}
