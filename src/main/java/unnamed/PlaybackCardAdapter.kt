/*
 * Fills a sectioned list of playback record cards. Header entries show an hour label. Item entries
 * show, for their cloud file, a cover image, the start time, the duration, a selection mark and
 * tag icons. One Glide bitmap request with a loading placeholder is built at construction and
 * reused for every cover. The cover URL comes from CoverUtils using the adapter's title. A centred
 * text footer is added once in init.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.RecordCardAdapterData
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.log.dclog.util.EZDateFormat
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.elvoro.iVMS.ui.control.util.Utils

/**
 * The same list is handed to the base adapter as its data. title is used only when building cover
 * URLs.
 */
class PlaybackCardAdapter(
    val title: String?, context: Context, headerLayoutId: Int, itemLayoutId: Int,
    val adapterData: MutableList<RecordCardAdapterData>
) : BaseSectionQuickAdapter<RecordCardAdapterData, BaseViewHolder>(headerLayoutId, itemLayoutId, adapterData) {

    /**
     * Every cover load starts from this builder, so each card shares the loading placeholder and
     * fitCenter scaling.
     */
    val coverRequestBuilder: RequestBuilder<Bitmap> =
        Glide.with(context).asBitmap()
            .apply(RequestOptions().placeholder(R.drawable.ic_playback_card_loading_image)
                .fitCenter())


    init {
        val textView = TextView(context)
        textView.setText(R.string.cloud_list_of_the_day_load_all)
        textView.setTextColor(Color.parseColor("#bcbcbc"))
        // The 10 dp padding is converted to pixels so that it looks the same on all screen
        // densities.
        val padding = Utils.dp2px(
            textView.context,
            10f
        )
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextSize(14f)
        textView.gravity = Gravity.CENTER_HORIZONTAL
        // RecyclerView layout params make the footer span the full width and wrap its height, and
        // the gravity centres the text.
        textView.layoutParams =
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        this.addFooterView(textView)
    }


    override fun convertHeader(holder: BaseViewHolder, entity: RecordCardAdapterData) {
        // A null header shows as an empty label instead of the text null.
        if (entity?.isHeader == true) {
            holder.setText(R.id.hour_of_day, entity.header ?: "")
        }
    }

    override fun convert(holder: BaseViewHolder, item: RecordCardAdapterData) {
        val cloudFileWrapper = item
        // Header entries can also arrive here. They get their hour label and return before any
        // item views are looked up.
        if (cloudFileWrapper.isHeader) {
            holder.getView<TextView>(R.id.hour_of_day).text = item.header
            return
        }

        val recordBg = holder.getView<View>(R.id.time_bg)
        val recordImageView = holder.getView<ImageView>(R.id.cover_image)
        val recordStartTime = holder.getView<TextView>(R.id.time_tv)
        val recordDuration = holder.getView<TextView>(R.id.duration)
        val selectedLabel = holder.getView<View>(R.id.icon_card_sel)


        val cloudFile = cloudFileWrapper.data
        if (cloudFile != null) {
            recordImageView.visibility = View.VISIBLE
            // The time span is divided by 1000 and truncated to whole seconds. For example, a span
            // of 90,500 becomes 90, which is then formatted in QUOTES style.
            recordDuration.text = EZDateFormat.formatDuration(
                EZDateFormat.DurationFormat.QUOTES, ((cloudFile.end - cloudFile.start) / 1000).toInt()
            )
            recordStartTime.text =
                EZDateFormat.format("HH:mm", cloudFile.start)


            val baseFile = cloudFile.source

            // Only PlayCloudFile sources get a cover and the time background. Any other source
            // shows the loading image with the background hidden.
            if (baseFile is PlayCloudFile) {
                val coverLoadListener =
                    CoverLoadCallback
                // 云存储文件没有封面图时不加载封面
                val coverUrl = if (CloudFile.wrap(baseFile).isCloud()) {
                    // A cloud file with no cover picture gets a null URL and is never requested.
                    // Non-cloud files always ask CoverUtils for a URL.
                    if (baseFile.getCoverPic().isNullOrEmpty()) {
                        null
                    } else {
                        CoverUtils.getCoverUrl(
                            CloudFile.wrap(baseFile),
                            title
                        )
                    }
                } else {
                    CoverUtils.getCoverUrl(
                        CloudFile.wrap(baseFile),
                        title
                    )
                }

                // When a URL is present, the load reports to CoverLoadCallback through
                // CoverRequestListener. When it is null or empty, Glide's clear cancels any
                // pending load on the recycled view, and the callback receives false directly.
                if (!TextUtils.isEmpty(coverUrl)) {
                    Logger2.logDebug("CloudFile coverUrl", coverUrl)
                    coverRequestBuilder.load(coverUrl!!)
                        .listener(CoverRequestListener(coverLoadListener))
                        .into(recordImageView)
                } else {
                    Glide.with(context)
                        .clear(recordImageView)
                    coverLoadListener?.invoke(false)
                }
                recordBg.visibility = View.VISIBLE

            } else {
                recordImageView.setImageResource(R.drawable.ic_playback_card_loading_image)
                recordBg.visibility = View.GONE
            }
            selectedLabel.visibility =
                if (cloudFile.isSelected) View.VISIBLE else View.GONE

            // 图标
            val alarmLabel = holder.getView<View>(R.id.iv_label_alarm)
            val faceLabel = holder.getView<View>(R.id.iv_label_people)
            val bicycleLabel = holder.getView<View>(R.id.iv_label_car)

            // All three icons are hidden first, because recycled views may still show icons from
            // an earlier file. Tag 2 then shows the alarm icon, 4 the people icon and 3 the car
            // icon. For example, tags [2, 3] show alarm and car.
            alarmLabel.visibility = View.GONE
            faceLabel.visibility = View.GONE
            bicycleLabel.visibility = View.GONE

            if (cloudFile.tags.isNotEmpty()) {
                if (cloudFile.tags.contains(2)) {
                    alarmLabel.visibility = View.VISIBLE
                }
                if (cloudFile.tags.contains(4)) {
                    faceLabel.visibility = View.VISIBLE
                }
                if (cloudFile.tags.contains(3)) {
                    bicycleLabel.visibility = View.VISIBLE
                }
            }
        }
    }

}
