/*
 * RecyclerView adapter that shows favorite groups as cards, each with a name and up to four camera
 * cover thumbnails. setFavorites swaps in the list and redraws every row. For each row,
 * onBindViewHolder turns the favorite's channels into displayable devices according to their add
 * type, then picks one of four cover layouts by how many resolved. Taps on the settings icon, the
 * empty placeholder or the cover area go to the listener passed to the constructor.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.camera.CameraInfo
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager

import java.util.ArrayList

/**
 * The context is used to inflate rows, convert dp sizes and build cover requests. The listener
 * receives every click the rows produce.
 */
class CollectionAdapter(val context: Context, val iCameraListItemClickListener: CameraListItemClickListener) : RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>(){

    /**
     * Starts empty, so the list shows no rows until setFavorites is called.
     */
    private var favorites = arrayListOf<ChannelItem>()

    fun setFavorites(favorites: ArrayList<ChannelItem>) {
        // The caller's list object itself is kept, not a copy, so later edits to it by the caller
        // only appear after another notify.
        this.favorites = favorites
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionAdapter.CollectionViewHolder {
        return CollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.home_phone_collection_adapter_item, parent, false))
    }

    override fun onBindViewHolder(holder: CollectionAdapter.CollectionViewHolder, position: Int) {

        val favorite = favorites[position]
        holder.nameView.text = favorite.name

        // Listeners are set again on every bind, so a recycled holder reports the favorite now at
        // its position and not the one it showed before.
        holder.settingIv.setOnClickListener {
            iCameraListItemClickListener.openFavoriteSetting(favorite)
        }
        holder.backgroundLayout.setOnClickListener {
            iCameraListItemClickListener.playFavorite(favorite)
        }

        // Only channels that resolve to a device are added here, so channels that fail the lookup
        // lower the count used to pick the layout below.
        val cameraList = ArrayList<ChannelDevice>()
        for (camera in favorite.allChannelList) {
            // Type 1 channels come from the local device cache, and only while a user is logged
            // in; otherwise device stays null and the channel is skipped.
            if (camera.deviceAddType == 1) {
                var cameraInfoEx: CameraInfo? = null
                var device: DeviceInfoEx? = null
                if (UserManager.isLoggedIn()) {
                    val deviceTemp = DeviceManager.getDevice(camera.deviceSerial).local() as DeviceInfoExt?
                    device = deviceTemp?.deviceInfoEx
                }

                if (device != null) {
                    // The channel is first looked up by its number. If that gives null and the
                    // number is 0, the device's camera list is scanned for an entry with channel
                    // number 0.
                    cameraInfoEx = device.getCameraInfo(camera.channelNo)
                    cameraInfoEx?.apply {
                        cameraList.add(this)
                    } ?: let {
                        if (camera.channelNo == 0) {
                            cameraInfoEx = device.getCameraInfos().firstOrNull { it.channelNo == 0 }
                            cameraInfoEx?.apply {
                                cameraList.add(this)
                            }
                        }
                    }
                }
            } else if (camera.deviceAddType == 2) {
                // Channels under a gateway box are looked up through the box service
                val boxService = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                // If no box service is found, or its result is not a CameraInfoEx, the channel is
                // dropped.
                val channelDevice = boxService?.getChannelDetail(camera.deviceSerial, camera.channelNo)
                val cameraInfoEx = channelDevice as? CameraInfoEx
                cameraInfoEx?.apply {
                    cameraList.add(this)
                }
            } else {
                // Channels of any other add type are shown as they are, without a lookup.
                cameraList.add(camera)
            }
        }

        // The layout depends on the resolved count. For example, 5 channels take the else branch,
        // where only cameraList[0] to [3] are drawn and the fifth is ignored.
        when (cameraList.size) {
            0 -> {
                // With nothing to show, the cover area is hidden and tapping the empty image opens
                // the favorite's settings.
                holder.emptyIv.visibility = View.VISIBLE
                holder.backgroundLayout.visibility = View.GONE
                holder.emptyIv.setOnClickListener {
                    iCameraListItemClickListener.openFavoriteSetting(favorite)
                }
            }
            1 -> {
                holder.emptyIv.visibility = View.GONE
                holder.backgroundLayout.visibility = View.VISIBLE
                loadCover(holder.oneBackgroundIv, cameraList[0])
                holder.oneBackgroundIv.visibility = View.VISIBLE
                holder.twoBackgroundIv.visibility = View.GONE
                holder.threeBackgroundIv.visibility = View.GONE
                holder.fourBackgroundIv.visibility = View.GONE
                // Every branch sets the first image's size because holders are recycled. A view
                // last bound with the 69x40 dp grid would otherwise keep that size when it shows a
                // single 140x82 dp cover.
                val params = holder.oneBackgroundIv.layoutParams
                params.width = Utils.dp2px(context, 140f)
                params.height = Utils.dp2px(context, 82f)
                holder.oneBackgroundIv.layoutParams = params
            }
            2 -> {
                holder.emptyIv.visibility = View.GONE
                holder.backgroundLayout.visibility = View.VISIBLE
                loadCover(holder.oneBackgroundIv, cameraList[0])
                holder.oneBackgroundIv.visibility = View.VISIBLE
                holder.twoBackgroundIv.visibility = View.VISIBLE
                loadCover(holder.twoBackgroundIv, cameraList[1])
                holder.threeBackgroundIv.visibility = View.VISIBLE
                // Slots with no channel get the collection_empty drawable instead of a cover, so
                // they don't keep an image from an earlier bind.
                holder.threeBackgroundIv.setImageResource(R.drawable.collection_empty)
                holder.fourBackgroundIv.visibility = View.VISIBLE
                holder.fourBackgroundIv.setImageResource(R.drawable.collection_empty)
                val params = holder.oneBackgroundIv.layoutParams
                params.width = Utils.dp2px(context, 69f)
                params.height = Utils.dp2px(context, 40f)
                holder.oneBackgroundIv.layoutParams = params
            }
            3 -> {
                holder.emptyIv.visibility = View.GONE
                holder.backgroundLayout.visibility = View.VISIBLE
                loadCover(holder.oneBackgroundIv, cameraList[0])
                holder.oneBackgroundIv.visibility = View.VISIBLE
                holder.twoBackgroundIv.visibility = View.VISIBLE
                loadCover(holder.twoBackgroundIv, cameraList[1])
                holder.threeBackgroundIv.visibility = View.VISIBLE
                loadCover(holder.threeBackgroundIv, cameraList[2])
                holder.fourBackgroundIv.visibility = View.VISIBLE
                // With three channels, only the fourth slot gets the empty drawable.
                holder.fourBackgroundIv.setImageResource(R.drawable.collection_empty)
                val params = holder.oneBackgroundIv.layoutParams
                params.width = Utils.dp2px(context, 69f)
                params.height = Utils.dp2px(context, 40f)
                holder.oneBackgroundIv.layoutParams = params
            }
            else -> {
                holder.emptyIv.visibility = View.GONE
                holder.backgroundLayout.visibility = View.VISIBLE
                // With four or more channels, all four slots show covers.
                loadCover(holder.oneBackgroundIv, cameraList[0])
                holder.oneBackgroundIv.visibility = View.VISIBLE
                holder.twoBackgroundIv.visibility = View.VISIBLE
                loadCover(holder.twoBackgroundIv, cameraList[1])
                holder.threeBackgroundIv.visibility = View.VISIBLE
                loadCover(holder.threeBackgroundIv, cameraList[2])
                holder.fourBackgroundIv.visibility = View.VISIBLE
                loadCover(holder.fourBackgroundIv, cameraList[3])
                val params = holder.oneBackgroundIv.layoutParams
                params.width = Utils.dp2px(context, 69f)
                params.height = Utils.dp2px(context, 40f)
                holder.oneBackgroundIv.layoutParams = params
            }
        }
    }


    /**
     * Builds a cover request for the channel. The default camera cover is shown until the image
     * loads or if it can't be loaded.
     */
    private fun loadCover(view: ImageView, cameraInfoEx: ChannelDevice) {
        val request = DetectionBitmapBuilder(context).imageIdentifier(cameraInfoEx)
        request.placeholder = R.drawable.default_camera_cover
        request.into(view)
    }

    /**
     * Looks up each row view once when the holder is created, so binding reuses these references
     * instead of searching the layout each time.
     */
    class CollectionViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(ViewIds2.collection_name_tv)
        val oneBackgroundIv = itemView.findViewById<ImageView>(ViewIds2.one_background_iv)
        val twoBackgroundIv = itemView.findViewById<ImageView>(ViewIds2.two_background_iv)
        val threeBackgroundIv = itemView.findViewById<ImageView>(ViewIds2.three_background_iv)
        val fourBackgroundIv = itemView.findViewById<ImageView>(ViewIds2.four_background_iv)
        val settingIv = itemView.findViewById<ImageView>(ViewIds2.setting_iv)
        val backgroundLayout = itemView.findViewById<LinearLayout>(ViewIds2.background_layout)
        val emptyIv = itemView.findViewById<ImageView>(ViewIds2.empty_iv)
    }


}
