/*
 * Shows the album as a vertical list of rows, each a small thumbnail beside the file's name. The
 * rows are backed by the images list, which loadImages refills from the content provider and the
 * adapter reads directly. The fragment registers on the event bus when its view is created and
 * unregisters when the view is destroyed. The first load waits for the permission callback, which
 * calls handlePermissionResult, and each later load follows a download, delete-all or
 * preview-delete event. A tap sends files ending in .mp4 to the video page and everything else to
 * the image preview.
 */
package com.hikvision.hikconnect.album

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.events.DeleteAllImageEvent
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.preview.ImageDetailActivity
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent
import com.hikvision.hikconnect.sdk.filesmgt.Image
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlbumPermissionCallback
import unnamed.PreviewDeleteEvent
import java.io.File

/**
 * The album's list: each capture, recording and download kept in the album's rows (ImageProvider), newest first,
 * read once the storage permission is answered and again when a download ends or pictures are deleted. A tap
 * shows the picture, or plays the video (ImageDetailActivity).
 */
class AlbumFragment : Fragment() {
    /**
     * Shared between loadImages, which replaces its contents, and the adapter, which reads it on
     * every count and bind.
     */
    val images = ArrayList<Image>()
    /**
     * The same adapter the RecyclerView holds, kept here so that loadImages can notify it; it
     * stays null until the view is created.
     */
    var adapter: RecyclerView.Adapter<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = unnamed.R.id.album_list
            layoutManager = LinearLayoutManager(context)
            // Sets the list's adapter and, through also, the fragment's field in one step.
            adapter = ImageAdapter().also { this@AlbumFragment.adapter = it }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is tied to the view rather than the fragment, so that no event reaches
        // loadImages after onDestroyView has unregistered it.
        EventBus.getDefault().register(this)
        (activity as RootActivity).checkAndRequestPermission(AlbumPermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Returns at once when the fragment is detached. Otherwise it clears the list, reads every row
     * sorted by created time with the newest first, and notifies the adapter. A null cursor leaves
     * the list empty but still notifies.
     */
    fun loadImages() {
        val context = context ?: return
        images.clear()
        context.contentResolver.query(Image.Entry.CONTENT_URI, DatabaseUtil.IMAGE_PROJECTION, null, null,
            "${Image.Entry.CREATED_TIME} DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                images.add(Image().apply {
                    // getColumnIndexOrThrow throws when the projection lacks a column, so these
                    // reads must match IMAGE_PROJECTION.
                    deviceSerial = cursor.getString(cursor.getColumnIndexOrThrow(Image.Entry.DEVICE_SERIAL))
                    channelNo = cursor.getInt(cursor.getColumnIndexOrThrow(Image.Entry.CHANNEL_NO))
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(Image.Entry.FILE_PATH))
                    thumbnailsPath = cursor.getString(cursor.getColumnIndexOrThrow(Image.Entry.THUMBNAIL_PATH))
                    state = cursor.getInt(cursor.getColumnIndexOrThrow(Image.Entry.STATE))
                    createTime = cursor.getLong(cursor.getColumnIndexOrThrow(Image.Entry.CREATED_TIME))
                })
            }
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlaybackDownloadEvent) = loadImages()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeleteAllImageEvent) = loadImages()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteInPreview(event: PreviewDeleteEvent) = loadImages()

    private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context).apply {
                // A slot of 160 by 90 in pixels, a 16:9 thumbnail.
                addView(ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(160, 90) })
                addView(TextView(context))
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as ImageView).setImageBitmap(BitmapFactory.decodeFile(image.thumbnailsPath ?: image.filePath))
            (row.getChildAt(1) as TextView).text = File(image.filePath.orEmpty()).name
            row.setOnClickListener {
                // Only the .mp4 suffix decides the page: for example, clip.mp4 opens
                // ImageDetailActivity, while shot.jpg opens the image preview.
                if (image.filePath.orEmpty().endsWith(".mp4")) {
                    it.context.startActivity(Intent(it.context, ImageDetailActivity::class.java)
                        .putExtra(ImageDetailActivity.EXTRA_URL, image.filePath))
                } else {
                    CommonImagePreviewActivity.startWithUrl(it.context, image.filePath)
                }
            }
        }
    }

    companion object {
        /** Granted or not, the album reads its rows (the files the app wrote itself stay readable). */
        @JvmStatic
        fun handlePermissionResult(fragment: AlbumFragment) = fragment.loadImages()
    }
}
