/*
 * Feeds a RecyclerView with one row per CloudFile, showing its start time as HH:mm, its length and
 * a cover image loaded through one shared Glide request builder. The same builder and a fixed
 * cover size serve Glide's ListPreloader, which calls getPreloadItems, getPreloadSize and
 * getPreloadRequestBuilder for rows about to scroll in. Both binding and preloading get the cover
 * through getCoverUrl. For a cloud file without detail, getCoverUrl asks listener for the detail
 * and yields no URL until then. selectedIndex picks the one row drawn with a larger thumbnail, and
 * a change shows only when rows are bound again.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.CloudImageView
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.log.dclog.util.EZDateFormat

class CloudSegmentAdapter(
    source: PlaybackSource?,
    val cloudFiles: MutableList<CloudFile>,
    private val context: Activity,
    showCover: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ListPreloader.PreloadModelProvider<CloudFile>,
    ListPreloader.PreloadSizeProvider<CloudFile> {
    /**
     * Cover size given to the preloader; init sets it from a 60 dp height and a 16:9 width.
     */
    private val coverWidth: Int
    private val coverHeight: Int
    /**
     * Asked for a file's detail when getCoverUrl meets a cloud file that has none.
     */
    var listener: OnDetailRequiredListener? = null

    /** Told of the segment tapped. */
    var itemListener: ((CloudFile) -> Unit)? = null
    /**
     * Shared by binding and preloading; shows notify_bg until the bitmap arrives and scales it
     * with centerInside.
     */
    private val requestBuilder: RequestBuilder<Bitmap> =
        Glide.with(context).asBitmap().apply(
            RequestOptions().placeholder(
                R.drawable.notify_bg
            ).centerInside()
        )
    private val showCover: Boolean = showCover
    /**
     * Position of the row drawn large; -1 matches no position, so no row is enlarged.
     */
    var selectedIndex: Int = -1

    init {
        coverHeight = Utils.dp2px(context, 60.0f)
        // Integer math truncates: a height of 180 px gives 180 * 16 / 9 = 320 px.
        coverWidth = coverHeight * 16 / 9
    }

    /**
     * Each adapter position preloads exactly its own file.
     */
    override fun getPreloadItems(position: Int): MutableList<CloudFile> {
        return mutableListOf(cloudFiles[position])
    }

    override fun getPreloadSize(cloudFile: CloudFile, adapterPosition: Int, perItemPosition: Int): IntArray {
        return intArrayOf(coverWidth, coverHeight)
    }

    /**
     * Goes through getCoverUrl, so preloading a cloud file without detail also fires
     * onDetailRequired; with no URL it still returns a builder, loaded with a null model.
     */
    override fun getPreloadRequestBuilder(cloudFile: CloudFile): RequestBuilder<Bitmap>? {
        val coverUrl: String? = getCoverUrl(cloudFile)
        return if (!TextUtils.isEmpty(coverUrl)) {
            requestBuilder.load(coverUrl)
        } else {
            requestBuilder.load(null as String?)
        }
    }
    class CloudSegmentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val thumbnailView: CloudImageView = itemView.findViewById(R.id.image)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val durationView: TextView = itemView.findViewById(R.id.duration)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val inflate: View = context.getLayoutInflater()
            .inflate(R.layout.cloud_segment_list_item, viewGroup, false)
        return CloudSegmentViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return cloudFiles.size
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * The click handler reads cloudFiles[i] again when tapped, rather than keeping the file bound
     * here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val cloudSegmentViewHolder = viewHolder as CloudSegmentViewHolder?
        val cloudFile: CloudFile? = cloudFiles[i]
        viewHolder.itemView.setOnClickListener { itemListener?.invoke(cloudFiles[i]) }
        cloudSegmentViewHolder!!.timeView.setText(
            EZDateFormat.format(
                "HH:mm",
                cloudFile!!.getStartTime()
            )
        )
        // The start-to-stop difference is divided by 1000 before formatting, so a difference of
        // 125000 becomes 125.
        cloudSegmentViewHolder.durationView.setText(
            EZDateFormat.formatDuration(
                EZDateFormat.DurationFormat.QUOTES, ((cloudFile!!.getStopTime() - cloudFile.getStartTime()) / 1000).toInt())
        )
        val layoutParams: ViewGroup.LayoutParams = cloudSegmentViewHolder!!.thumbnailView.getLayoutParams()
        // The selected row gets a 135x76 dp thumbnail and every other row 107x60 dp; one of the
        // two sizes is set on each bind, so a recycled view drops an earlier enlargement.
        if(selectedIndex==i){
            layoutParams.width = Utils.dp2px(context, 135.0f);
            layoutParams.height = Utils.dp2px(context, 76.0f);
        }else{
            layoutParams.width = Utils.dp2px(context, 107.0f);
            layoutParams.height = Utils.dp2px(context, 60.0f);
        }
        cloudSegmentViewHolder!!.thumbnailView.setLayoutParams(layoutParams)

        val thumbnailView = cloudSegmentViewHolder.thumbnailView

        // An empty or null result means no cover yet; the view is then cleared so a recycled row
        // stops showing the previous file's image.
        val coverUrl: String? = getCoverUrl(cloudFile)
        if (!TextUtils.isEmpty(coverUrl)) {
            Logger2.logDebug("CloudFile coverUrl", coverUrl)
            if (thumbnailView != null) {
                requestBuilder.load(coverUrl).into(thumbnailView);
            } else {
                requestBuilder.load(coverUrl).submit()
            }
        } else if (thumbnailView != null) {
            Glide.with(context).clear(thumbnailView)
        }
    }

    /**
     * Returns "" for a null file. It returns the CoverUtils URL for a non-cloud file, a file with
     * detail, or when no listener is set. Otherwise it hands the file to listener and returns
     * null, so a later call once hasDetail is true gets the URL.
     */
    fun getCoverUrl(cloudFile: CloudFile?): String? {
        return if (cloudFile == null) {
            ""
        } else {
            if (!cloudFile!!.isCloud() || cloudFile!!.hasDetail() || listener == null) {
                CoverUtils.getCoverUrl(cloudFile, cloudFile!!.getDeviceSerial())
            } else {
                listener!!.onDetailRequired(cloudFile!!)
                null
            }
        }
    }

    /**
     * Called by the adapter to obtain a cloud file's missing detail; the adapter does not wait for
     * a result.
     */
    interface OnDetailRequiredListener {
        fun onDetailRequired(cloudFile: CloudFile?)
    }

}
