/*
 * Runs a capture test for a zone's camera detector and shows the captured picture. onCreate builds
 * the presenter from the intent's zone id and searches per-user shared preferences for a cached
 * task with the same device and channel. If one is found, its task id is reused and a capture is
 * requested at once. Start generates a fresh task id and posts a capture control request. The
 * presenter then drives the page: onCaptureStarted runs a one-second countdown and disables Start,
 * onCaptureEnded re-enables it, and the result arrives as either a bitmap or a URL. A bitmap is
 * kept in the shared PendingBitmap holder until replaced or the page is destroyed.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import unnamed.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.CaptureTaskCacheInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.axiom2.util.Utils
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import java.lang.ref.WeakReference
import java.util.UUID
import unnamed.CaptureTaskSaveSubscriber
import unnamed.CaptureTaskTypeToken
import unnamed.DeviceManager2
import com.bumptech.glide.request.RequestListener as GlideRequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.bumptech.glide.Glide
import unnamed.PendingBitmap

/**
 * Page: PircamCaptureTestActivity
 * Description:设备抓拍测试
 *
 */
class PircamCaptureTestActivity : BaseActivity(), PircamCaptureTestContract.PircamCaptureView {
    /**
     * Set only by showPictureUrl and cleared when a bitmap is shown, so the detail page gets a URL
     * only for URL pictures.
     */
    private var pictureUrl: String? = null
    private var remainingSeconds = 0
    /**
     * Posts to the main looper; its pending ticks are removed when a new countdown starts and in
     * onDestroy.
     */
    private val timerHandler = CaptureTimerHandler(Looper.getMainLooper(), this)
    private var presenter: PircamCaptureTestPresenter? = null

    fun onStartClicked(view: View) {
        presenter?.let { presenter ->
            presenter.taskId = UUID.randomUUID().toString().replace("-","").lowercase()
            val request = CtrlPircamCaptureReq().apply {
                taskID = presenter.taskId
            }
            presenter.view.showWaitingDialog()
            // The device id and channel go in the call itself; only the task id is in the body.
            val observable = Axiom2HttpUtil.ctrlPircamCapture(presenter.deviceId, presenter.channel, request)
            presenter.subscribeOnMainThread(observable, CaptureTaskSaveSubscriber(presenter, presenter.view))
        }
    }

    fun onPictureClicked(view: View) {
        // With no URL, for instance while a bitmap is shown, the detail page opens without the URL
        // extra.
        val url = pictureUrl
        val intent = Intent(this,PircamImageDetailActivity::class.java)
        url?.let {
            intent.putExtra("com.hikvision.hikconnect.EXTRA_URL",it)
        }
        startActivity(intent)
    }

    private fun resizePicture(isBitmap: Boolean) {
        // Width is the screen minus 30dp. Height is 9/24 of the width for a bitmap and 18/24 for a
        // URL picture. For example, on a 1080 px screen at density 3, the width is 990, a bitmap
        // gets 371 and a URL picture gets 742.
        val screenWidth = resources.displayMetrics.widthPixels
        val pictureWidth = screenWidth - Utils.dp2px(this, 30f)
        val pictureHeight = if (isBitmap) {
            pictureWidth * (9 / 24f)
        } else {
            pictureWidth * (18 / 24f)
        }

        val imageView = findViewById<ImageView>(R.id.iv_picture)
        val layoutParams = imageView.layoutParams
        layoutParams.height = pictureHeight.toInt()
        layoutParams.width = pictureWidth
        imageView.layoutParams = layoutParams
    }

    override fun onCaptureStarted(remainingSeconds: Int) {
        this.remainingSeconds = remainingSeconds
        // Clearing pending ticks first keeps a repeated start from running two countdowns at once.
        timerHandler.removeCallbacksAndMessages(null)
        findViewById<LinearLayout>(R.id.testingLl).visibility = View.VISIBLE
        updateTimeDisplay()
        findViewById<Button>(R.id.btn_start).isEnabled = false
        // The first tick comes after one second; the handler then decrements and reposts until the
        // count reaches zero.
        timerHandler.sendEmptyMessageDelayed(0, 1000)
    }

    private fun updateTimeDisplay() {
        // For example, 75 seconds shows as 01:15.
        val remainingMinutes = remainingSeconds / 60
        val remainingSecondsInMinute = remainingSeconds % 60
        findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = String.format("%02d", remainingMinutes)
        findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = String.format("%02d", remainingSecondsInMinute)
    }

    override fun showCapturedBitmap(bitmap: Bitmap) {
        pictureUrl = null
        resizePicture(true)
        // The bitmap stays in PendingBitmap until another bitmap or a URL picture replaces it or
        // the page is destroyed. All of those paths recycle it.
        PendingBitmap.bitmap?.takeIf { it !== bitmap }?.recycle()
        // Storing the bitmap here lets later paths recycle it.
        PendingBitmap.bitmap = bitmap
        findViewById<LinearLayout>(R.id.ly_picture).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_guide).visibility = View.GONE
        val options = RequestOptions.fitCenterTransform()
        // Glide is given the same bitmap object held in PendingBitmap.
        Glide.with(this).load(bitmap).apply(options).into(findViewById<ImageView>(R.id.iv_picture))
    }

    override fun onCaptureEnded() {
        findViewById<Button>(R.id.btn_start).isEnabled = true
        findViewById<LinearLayout>(R.id.testingLl).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pircam_capture_test)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_imagery_test)
        findViewById<TitleBar>(R.id.title_bar).addDefaultBackButton()

        findViewById<Button>(R.id.btn_start).setOnClickListener { onStartClicked(it) }
        findViewById<ImageView>(R.id.iv_picture).setOnClickListener { onPictureClicked(it) }

        // Falls back to zone 0 when the extra is missing.
        val zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 0)
        presenter = PircamCaptureTestPresenter(zoneId, this, this)
        presenter?.let { capturePresenter ->
            val context = capturePresenter.context
            val channel = capturePresenter.channel
            val userId = DeviceManager2.getInstance().userName
            val deviceId = DeviceManager2.getInstance().deviceId
            // The preferences file is named per user, and key capture_task holds a JSON list of
            // cached tasks. An empty default skips the lookup.
            val zoneCaptureTasks = context.getSharedPreferences("username_$userId", Context.MODE_PRIVATE).getString("capture_task", "")
            var taskId: String? = null
            if (zoneCaptureTasks?.isNotEmpty() == true) {
                val tasks: MutableList<CaptureTaskCacheInfo> =
                    JsonUtils.fromJson<MutableList<CaptureTaskCacheInfo>>(zoneCaptureTasks, CaptureTaskTypeToken().type)
                // a cached task is reused only within 7 days and for the same device and zone
                val info = tasks.find {
                    (SystemClock.elapsedRealtime() - (it.saveTime ?: 0L)) in 0L until 604800000L
                            && it.deviceId == deviceId
                            && it.channel == channel
                }
                // The first match wins; with no match, or no cache at all, taskId stays null.
                taskId = info?.taskId
            }

            capturePresenter.taskId = taskId
            // Without a reused task nothing is requested here, and the page waits for Start.
            if (taskId != null) {
                capturePresenter.view.showWaitingDialog()
                capturePresenter.requestCapture()
            }
        }
    }

    override fun showPictureUrl(url: String) {
        this.pictureUrl = url
        resizePicture(false)
        // A URL picture replaces any bitmap, so the held bitmap is recycled and the holder
        // cleared.
        PendingBitmap.bitmap?.recycle()
        PendingBitmap.bitmap = null
        findViewById<LinearLayout>(R.id.ly_picture).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_guide).visibility = View.GONE
        // The dialog is dismissed in both listener callbacks, whether the load succeeds or fails.
        showWaitingDialog()
        Glide.with(this).load(url).listener(object : GlideRequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: GlideTarget<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                dismissWaitingDialog()
                findViewById<ImageView>(R.id.iv_picture).setImageResource(R.drawable.message_detail_load_failed)
                // Returning true keeps Glide from replacing the failure image with its own error drawable.
                return true
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: GlideTarget<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                dismissWaitingDialog()
                // Returning false lets Glide place the loaded drawable into the view.
                return false
            }
        }).apply(RequestOptions.fitCenterTransform()).into(findViewById<ImageView>(R.id.iv_picture))
    }

    /**
     * Being inner, it updates the activity's remainingSeconds and display directly, one tick per
     * message.
     */
    private inner class CaptureTimerHandler(looper: Looper, activity: Activity) : Handler(looper) {
        val activityRef= WeakReference(activity)
        override fun handleMessage(msg: Message) {
            if(activityRef.get()!=null) {
                // Each tick lowers the count by one, clamps it at zero and reposts only while time
                // remains. For example, 3 goes 2, 1, 0, and then ticking stops.
                remainingSeconds--
                if (remainingSeconds < 0) {
                    remainingSeconds = 0
                }
                updateTimeDisplay()
                if (remainingSeconds > 0) {
                    sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending ticks stops the countdown touching views after destroy; the held bitmap
        // is recycled as well.
        timerHandler.removeCallbacksAndMessages(null)
        PendingBitmap.bitmap?.recycle()
        PendingBitmap.bitmap = null
    }
}
