package unnamed

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.detail.base.BaseMsgDetailView
import com.hikvision.hikconnect.routertemp.api.model.DecryptPlatformInfo
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.download.DecryptFileInfo

/**
 * A call's pictures (the call detail, "CallingDetailOpenView"): a spinner of the pictures of the
 * call's alarms, each loaded and decrypted with the device's picture password
 * (PasswordImageLoadingListener). The selected picture that won't decrypt asks for the password
 * once (loadImage's second attempt) and loads again with it.
 */
class PasswordController(context: Context) : BaseMsgDetailView(context, null) {
    @JvmField
    val spinner = Spinner(context, Spinner.MODE_DIALOG)

    /** The picture shown last (empty while one loads). */
    @JvmField
    var currentUri: String? = ""
    @JvmField
    var decryptFailed = false
    @JvmField
    var retryPending = false
    /** How the pictures are encrypted (AlarmLogInfo.crypt: CRYPT_PLATFORM, else the device's password). */
    @JvmField
    var loadType = 0

    private var adapter: Adapter? = null

    init {
        addView(spinner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindCalling(activity: Activity, alarms: List<AlarmLogInfo>) {
        this.activity = activity
        adapter = Adapter(this, alarms).also { spinner.adapter = it }
    }

    /** Loads a picture into the selected row (attempt 0), or first asks for the device's picture password (a later attempt). */
    fun loadImage(url: String?, key: String?, path: String?, loadType: Int, attempt: Int) {
        this.loadType = loadType
        if (attempt > 0) {
            showPasswordDialog(path, key, url, adapter ?: return, loadType)
            return
        }
        val holder = spinner.selectedView?.tag as? Adapter.ViewHolder ?: return
        display(holder, url, key, path, false)
    }

    internal fun display(holder: Adapter.ViewHolder, url: String?, key: String?, path: String?, notifyUpdate: Boolean) {
        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .needDecrypt(true)
            .extraForDownloader(if (loadType == AlarmLogInfo.CRYPT_PLATFORM) DecryptPlatformInfo(key) else DecryptFileInfo(path, key))
            .build()
        imageLoader.displayImage(url, holder.image, options, PasswordImageLoadingListener(this, holder, url, key, path, notifyUpdate))
    }

    class Adapter(private val owner: PasswordController, private val alarms: List<AlarmLogInfo>) : BaseAdapter() {
        class ViewHolder(@JvmField val image: ImageView, @JvmField val progressBar: ProgressBar)

        override fun getCount() = alarms.size

        override fun getItem(position: Int) = alarms[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val context = parent.context
            val holder = ViewHolder(ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }, ProgressBar(context))
            val root = FrameLayout(context).apply {
                addView(holder.image, LayoutParams(LayoutParams.MATCH_PARENT, (200 * context.resources.displayMetrics.density).toInt()))
                addView(holder.progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                tag = holder
            }
            holder.image.setTag(R.id.tag_key_position, position)
            val alarm = alarms[position]
            owner.loadType = alarm.crypt ?: 0
            owner.display(holder, alarm.alarmPicUrl, alarm.checkSum, alarm.deviceSerial, owner.retryPending)
            return root
        }
    }
}
