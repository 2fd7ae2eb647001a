/*
 * Runs a capture test on one PIR camera channel: requestCapture sends the task ID to the device
 * and, while the device reports executing, runs again every two seconds through the main-thread
 * pollHandler. Once the status is completed, the returned pictures are downloaded with Glide and
 * joined into one side-by-side bitmap, with the left camera on the left and the right camera on
 * the right. A lone picture is paired with a default image on its empty side. The joined bitmap
 * reaches the page through the capture and combine subscribers, and completed, abnormal and
 * unrecognised statuses all end with onCaptureEnded.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import unnamed.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestContract.PircamCaptureView
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.CaptureStatusEnum
import io.reactivex.Observable
import unnamed.AXProViewContract
import unnamed.CaptureTestSubscriber
import unnamed.CombineSubscriber
import unnamed.DeviceManager2
import com.bumptech.glide.Glide
import unnamed.IoScheduler
import unnamed.StringResourceIds

class PircamCaptureTestPresenter(
        val channel: Int,

        val context: Context,
        val view: PircamCaptureView
) : BasePresenter(view), AXProViewContract {

    /**
     * Sent as the task ID on every query, including each polled one.
     */
    var taskId: String? = null

    /**
     * Read once when the presenter is built, so every query in this presenter's life goes to that
     * same device.
     */
    val deviceId: String = DeviceManager2.getInstance().getCurrentDeviceId()

    /**
     * Value of cameraPosition that marks the left camera's picture; combineWithPlaceholder also
     * uses it to choose the side.
     */
    private val leftPosition = "left"

    private val rightPosition = "right"

    //轮询包线块图片
    val pollHandler = object : Handler(Looper.getMainLooper()) {
        // Every message triggers one more query, whatever its what code; an executing response
        // posts one with a 2000 ms delay, and that repetition forms the polling loop.
        override fun handleMessage(msg: Message) {
            requestCapture()
        }
    }

    fun requestCapture() {
        // The page, not the subscriber's own view field, gets the results below.
        val view = this.view
        var req = CtrlPircamCaptureReq()
        req.taskID = taskId
        var observable = Axiom2HttpUtil.getPircamCapture(deviceId, channel, req)
        subscribeOnMainThread(observable, object : Axiom2Subscriber<QueryPircamCaptureResp>(view) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.dismissWaitingDialog()
            }

            override fun onNext(resp: QueryPircamCaptureResp) {
                view.dismissWaitingDialog()
                // The status string is compared with the enum constant names, so it must match one
                // of them exactly; any other string just ends the capture.
                when (resp.status) {
                    CaptureStatusEnum.completed.name -> {
                        var urlOne: String? = null
                        // With two or more pictures, the first left-tagged entry and the first
                        // right-tagged entry that have a picture are paired, so the list order
                        // [right, left] still gives a left|right image.
                        if (resp.pictureInfoList?.size ?: 0 > 1) {
                            urlOne = resp.pictureInfoList?.firstOrNull {
                                it.picture != null
                                        && it.cameraPosition == leftPosition
                            }?.picture
                            var urlTwo = resp.pictureInfoList?.firstOrNull {
                                it.picture != null
                                        && it.cameraPosition == rightPosition
                            }?.picture
                            // Both sides are required; zip waits for both downloads, each on the
                            // IO scheduler, and then joins the two bitmaps.
                            if (urlOne != null && urlTwo != null) {
                                var observable = Observable.zip(
                                        loadBitmapAsync(urlOne).subscribeOn(IoScheduler.IO).observeOn(IoScheduler.IO),
                                        loadBitmapAsync(urlTwo).subscribeOn(IoScheduler.IO).observeOn(IoScheduler.IO),
                                        { bitmapOne: Bitmap, bitmapTwo: Bitmap ->
                                            return@zip concatBitmaps(bitmapOne, bitmapTwo)
                                        }
                                )
                                // Shown again because onNext dismissed the dialog at its start; it
                                // now covers the download time.
                                view.showWaitingDialog()
                                subscribeOnMainThread(observable, CaptureTestSubscriber(this@PircamCaptureTestPresenter, view))
                            }
                        } else if (!resp.pictureInfoList.isNullOrEmpty()) {
                            // With exactly one picture, its camera position chooses the side;
                            // without a position, the URL itself is handed to the page instead of
                            // a bitmap.
                            val url = resp.pictureInfoList?.firstOrNull()?.picture
                            val position = resp.pictureInfoList?.firstOrNull()?.cameraPosition
                            if (position != null) {
                                val observable = loadBitmapAsync(url).map {
                                    combineWithPlaceholder(this@PircamCaptureTestPresenter, position, it)
                                }
                                subscribeOnMainThread(observable, CombineSubscriber(this@PircamCaptureTestPresenter, view))
                            } else {
                                view.showPictureUrl((resp.pictureInfoList?.firstOrNull()?.picture
                                        ?: urlOne).orEmpty())
                            }
                        }
                        // Runs right after the downloads are started, so the page is told the
                        // capture has ended before the joined image arrives.
                        view.onCaptureEnded()
                    }
                    CaptureStatusEnum.executing.name -> {
                        // A missing remaining time is shown as 0.
                        view.onCaptureStarted(resp.remainTime ?: 0)
                        pollHandler.sendEmptyMessageDelayed(0, 2000)
                    }
                    CaptureStatusEnum.abnormal.name -> {
                        view.showToast(StringResourceIds.ax2_pircamcapfail)
                        view.onCaptureEnded()
                    }
                    else -> {
                        view.onCaptureEnded()
                    }
                }
            }
        })
    }

    //合并两张Bitmap
    companion object {
        /**
         * The output is twice the first image's width and the same height, and the second image is
         * drawn from x = first width. For example, two 640x480 shots give 1280x480 with the right
         * shot starting at x 640. Only the first image's size and config are read.
         */
        fun concatBitmaps(bitmapOne: Bitmap, bitmapTwo: Bitmap): Bitmap {
            var bitmap = Bitmap.createBitmap(bitmapOne.width * 2, bitmapOne.height, bitmapOne.config)
            var canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmapOne, 0f, 0f, null)
            canvas.drawBitmap(bitmapTwo, bitmapOne.width * 1f, 0f, null)
            return bitmap
        }

        // Puts the captured image on its camera's side and fills the other half with the default image
        fun combineWithPlaceholder(presenter: PircamCaptureTestPresenter, position: String, bitmapOne: Bitmap): Bitmap {
            // The canvas is sized from the captured image alone, so the default image never sets
            // the output size.
            var bitmap = Bitmap.createBitmap(bitmapOne.width * 2, bitmapOne.height, bitmapOne.config)
            var canvas = Canvas(bitmap)
            var placeHolder = BitmapFactory.decodeResource(presenter.context.resources, R.drawable.ax2_pircam_capture_default)
            var rectFrom = Rect(0, 0, placeHolder.width, placeHolder.height)
            var rectTo: Rect
            if (position == presenter.leftPosition) {
                canvas.drawBitmap(bitmapOne, 0f, 0f, null)
                rectTo = Rect(bitmapOne.width, 0, bitmapOne.width * 2, bitmapOne.height)
            } else {
                canvas.drawBitmap(bitmapOne, bitmapOne.width * 1f, 0f, null)
                rectTo = Rect(0, 0, bitmapOne.width, bitmapOne.height)
            }
            // The default image is stretched from its own size into the empty half, from rectFrom
            // to rectTo; for a left 640x480 shot, that half is (640,0)-(1280,480).
            canvas.drawBitmap(placeHolder, rectFrom, rectTo, null)
            return bitmap
        }
    }

    /**
     * Nothing is loaded until something subscribes, and the work runs on the subscribing thread,
     * so callers choose it; the paired branch chooses the IO scheduler.
     */
    fun loadBitmapAsync(url: String?): Observable<Bitmap> {
        return Observable.fromCallable {
            loadBitmap(url)
        }
    }

    // Loads the image synchronously at its original size
    private fun loadBitmap(url: String?) : Bitmap {
        // get() blocks the calling thread until the bitmap is ready.
        return Glide.with(context).asBitmap().load(url).submit().get()
    }
}
