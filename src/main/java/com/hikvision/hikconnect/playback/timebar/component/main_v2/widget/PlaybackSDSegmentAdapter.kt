/*
 * Binds the alarm strip's cells: each Item's time goes to its text, and its picture loads through
 * ImageLoader with memory and disk caching, optional decryption and the checksum passed to the
 * downloader. Cells without an alarm or URL are cleared. Nothing here notifies on changes to
 * items, so callers must do it.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.download.DecryptFileInfo
import unnamed.R

/**
 * The SD segment strip's cells: each alarm's picture with its time; a placeholder (no alarm) shows
 * an empty cell.
 */
class PlaybackSDSegmentAdapter : RecyclerView.Adapter<PlaybackSDSegmentAdapter.Holder>() {

    /**
     * url, encrypt and checksum are used only when alarm is non-null.
     */
    class Item(
        val time: String,
        val url: String?,
        val encrypt: Boolean,
        val checksum: DecryptFileInfo?,
        val alarm: AlarmLogInfoEx?
    )

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.segment_image)
        val time: TextView = view.findViewById(R.id.segment_time)
    }

    val items = ArrayList<Item>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.playback_sd_segment_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.time.text = item.time
        // A recycled holder may still have a load pending for its previous item; cancelling first
        // keeps that picture from landing on this cell.
        ImageLoader.getInstance().cancelDisplayTask(holder.image)
        if (item.alarm == null || item.url.isNullOrEmpty()) {
            // The drawable is cleared, or a recycled cell would keep its old picture.
            holder.image.setImageDrawable(null)
            return
        }
        // The load-failed drawable shows when the download or decryption fails.
        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .needDecrypt(item.encrypt)
            .showImageOnFail(R.drawable.message_detail_load_failed)
            .extraForDownloader(item.checksum)
            .build()
        ImageLoader.getInstance().displayImage(item.url, holder.image, options, null)
    }
}
