/*
 * Shows an alarm's picture, or two of them side by side, as one combined bitmap in the inherited
 * preview screen. loadImage reads a media type and a URL list from the intent. Types 1 and 2 pair
 * the first URL's picture with a default capture image; other types with at least two URLs load
 * both pictures in parallel and join them. subscribeAndShowBitmap runs the loading on the IO
 * scheduler and sets the result on the main thread, showing a progress view meanwhile. saveImage
 * reuses the parent's saveBitmap, which writes whatever the combine methods stored in the
 * inherited bitmap field.
 */
package com.hikvision.hikconnect.msg.utils.picture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import com.hikvision.hikconnect.library.view.ZoomGestureImageView
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.ys.universalimageloader.core.ImageLoader
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DefaultObserver
import unnamed.AppSchedulers
import unnamed.MainThreadSchedulers
import unnamed.R
import unnamed.ViewIds2 as ViewIds

class MultiPicturePreviewActivity : CommonImagePreviewActivity() {

    private var picUrls: java.util.ArrayList<String>? = null
    private var mediaType: Int = 0
    private var resultBitmap: Bitmap? = null

    /**
     * Tries the memory cache first and falls back to a blocking load, so it must run off the main
     * thread. It may return null, and fromCallable turns a null into onError.
     */
    private fun loadBitmapSync(url: String): Bitmap? {
        var bitmap: Bitmap? = ImageLoader.getInstance().memoryCache.get(url)
        if (bitmap == null) {
            bitmap = ImageLoader.getInstance().loadImageSync(url)
        }
        return bitmap
    }

    /**
     * The output is twice t1's width and t1's height, and t2 is drawn unscaled at x = t1.width.
     * For example, two 640x480 pictures give 1280x480 with the second starting at x = 640. Sets
     * the inherited bitmap to the combined image, so saving writes both halves.
     */
    private fun doubleCombineBitmap(t1: Bitmap?, t2: Bitmap?): Bitmap {
        val news =
            Bitmap.createBitmap(t1!!.width * 2, t1.height, t1.config)
        val canvas = Canvas(news)
        canvas.drawBitmap(t1!!, 0f, 0f, null)
        canvas.drawBitmap(t2!!, t1!!.width * 1.0f, 0f, null)
        bitmap = news
        return news
    }

    // Puts the picture on one half and the default capture image on the other; isFrom puts the picture on the left.
    private fun singleCombineBitmap(isFrom: Boolean, t: Bitmap?): Bitmap? {
        // Unlike doubleCombineBitmap, this stores only the single picture, so saving in modes 1
        // and 2 writes it without the default half.
        bitmap = t
        val news =
            Bitmap.createBitmap(t!!.width * 2, t.height, t.config)
        val canvas = Canvas(news)
        val to: Rect
        val defaultBitmap =
            BitmapFactory.decodeResource(this.getResources(), R.drawable.ax2_pircam_capture_default)
        val from = Rect(0, 0, defaultBitmap.width, defaultBitmap.height)
        if (isFrom) {
            canvas.drawBitmap(t, 0f, 0f, null)
            to = Rect(t.width, 0, t.width * 2, t.height)
        } else {
            canvas.drawBitmap(t, t.width * 1.0f, 0f, null)
            to = Rect(0, 0, t.width, t.height)
        }
        // The whole default drawable is scaled into the free half. For a 640x360 picture with
        // isFrom true, it fills the rect (640,0)-(1280,360).
        canvas.drawBitmap(defaultBitmap, from, to, null)
        return news
    }

    private fun observeBitmap(url: String): Observable<Bitmap> =
        Observable.fromCallable { loadBitmapSync(url) }

    override fun saveImage() {
        if (picUrls.isNullOrEmpty()) {
            showToast(R.string.save_fail)
            return
        }
        // Types 1 and 2 use the first URL as the file key. Other types need two URLs and hash
        // their concatenation; with only one URL, nothing is saved and no toast appears.
        if (mediaType == 1 || mediaType == 2) {
            this.saveBitmap(picUrls!!.get(0))
        } else if (picUrls!!.size > 1) {
            this.saveBitmap(picUrls!!.get(0) + picUrls!!.get(1))
        }
    }

    override fun loadImage() {
        mediaType = intent.getIntExtra("EXTRA_MEDIA_TYPE", 0)
        picUrls = intent.getStringArrayListExtra("EXTRA_URLS")
        if (picUrls.isNullOrEmpty()) return
        // Type 1 puts the picture on the right half and type 2 on the left.
        if (mediaType == 1) {
            val source: Observable<Bitmap?> =
                observeBitmap(picUrls!!.get(0)).map { singleCombineBitmap(false, it) }
            subscribeAndShowBitmap(source)
        } else if (mediaType == 2) {
            val source: Observable<Bitmap?> =
                observeBitmap(picUrls!!.get(0)).map { singleCombineBitmap(true, it) }
            subscribeAndShowBitmap(source)
        } else if (picUrls!!.size > 1) {
            // Each source is subscribed on IO separately, so both downloads run concurrently; zip
            // then waits for one bitmap from each.
            val firstObservable =
                observeBitmap(picUrls!!.get(0)).subscribeOn(AppSchedulers.io).observeOn(
                    AppSchedulers.io
                )
            val secondObservable =
                observeBitmap(picUrls!!.get(1)).subscribeOn(AppSchedulers.io).observeOn(
                    AppSchedulers.io
                )
            val source = Observable.zip<Bitmap, Bitmap, Bitmap?>(
                firstObservable, secondObservable, BiFunction { t1, t2 ->
                    doubleCombineBitmap(t1, t2)
                })
            subscribeAndShowBitmap(source)
        }
    }

    private fun subscribeAndShowBitmap(source: Observable<Bitmap?>?) {
        // The progress view is shown before subscribing and is hidden on either completion or
        // error. On error, no image is set.
        findViewById<LinearLayout>(ViewIds.iv_common_image_preview_progress).visibility = View.VISIBLE
        // Results are observed on the main thread because onNext touches views. The subscription
        // is handed to addDisposable as soon as it starts.
        source?.observeOn(
            MainThreadSchedulers
                .mainThread()
        )?.subscribeOn(AppSchedulers.io)?.doOnSubscribe { disposable ->
            this.addDisposable(
                disposable
            )
        }?.subscribe(object : DefaultObserver<Bitmap?>() {
            override fun onNext(bitmap: Bitmap) {
                // The shown bitmap is kept so onDestroy can recycle it.
                resultBitmap = bitmap
                findViewById<ZoomGestureImageView>(ViewIds.iv_common_image_preview).setImageBitmap(bitmap)
            }

            override fun onError(e: Throwable) {
                findViewById<LinearLayout>(ViewIds.iv_common_image_preview_progress).visibility = View.GONE
            }

            override fun onComplete() {
                findViewById<LinearLayout>(ViewIds.iv_common_image_preview_progress).visibility = View.GONE
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // For the two-picture case, this is the same object as the inherited bitmap field.
        resultBitmap?.recycle()
        resultBitmap = null
    }

    companion object {
        @JvmStatic
        fun startWithAlarm(
            context: Context,
            mediaType: Int,
            alarmLogInfo: AlarmLogInfo
        ) {
            val intent = Intent(context, MultiPicturePreviewActivity::class.java)
            val urls: java.util.ArrayList<String> = ArrayList()
            // A non-empty picture group is preferred over the single alarm picture URL. With
            // neither, an empty list is sent and loadImage returns without showing anything.
            if (alarmLogInfo.picUrlGroups?.isNotEmpty() == true) {
                urls.addAll(alarmLogInfo.picUrlGroups!!)
            } else if (!alarmLogInfo.alarmPicUrl.isNullOrEmpty()) {
                urls.add(alarmLogInfo.alarmPicUrl)
            }
            intent.putStringArrayListExtra("EXTRA_URLS", urls)
            intent.putExtra("EXTRA_MEDIA_TYPE", mediaType)
            context.startActivity(intent)
        }
    }
}
