/*
 * Shows a RecyclerView of favorite collections, each row with the collection name, a settings
 * bubble menu and up to four camera cover thumbnails. On bind, each ChannelItem's channel list is
 * turned into a cover list: add type 1 goes through DeviceManager's local DeviceInfoExt, add type
 * 2 through the ARouter gateway-box API, any other type is used as-is. The size of that list picks
 * the thumbnail layout. The owner supplies favorites and two callbacks: setCallBack serves edit
 * and empty-row taps, itemCallBack serves taps on the content area. Sorting passes this same
 * favorites list to CollectionMenuDialog with a SortAndNotifyAction for this adapter.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.bubble.BubbleDialog
import com.hikvision.hikconnect.bubble.BubbleLayout
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import unnamed.ViewIds2 as ViewIds

class CollectionAdapter2(
        val context: Context,
        val fragmentManager: FragmentManager,
        val setCallBack: (ChannelItem)->Unit,
        val itemCallBack: (ChannelItem)->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; whoever replaces or mutates it must
     * notify the adapter, and the sort dialog receives this same instance.
     */
    var favorites = arrayListOf<ChannelItem>()

    /**
     * Loads the channel's cover into imageView through DetectionBitmapBuilder, with the default
     * no-picture drawable set as placeholder.
     */
    fun loadCoverImage(imageView: ImageView, chan: ChannelDevice) {
        val builder = DetectionBitmapBuilder(context).imageIdentifier(chan)
        builder.placeholder = R.drawable.image_default_no_picture_middle
        builder.into(imageView)
    }

    override fun getItemCount(): Int = favorites.size

    /**
     * Binds a row in three steps: it wires the click listeners, turns the favorite's channels into
     * cameraList, then lays out the thumbnails or the empty state from that list's size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CollectionViewHolder
        val favorite = favorites[position]
        viewHolder.collectionName.text = favorite.name
        // Listeners capture this position's favorite at bind time, so a recycled holder gets them
        // set again on every bind.
        viewHolder.settingIv.setOnClickListener {
            val settingIv = viewHolder.settingIv

            // These local functions are passed by reference to the pop window as its edit and sort
            // actions.
            fun setCollection() = setCallBack(favorite)

            // The sort dialog gets the live favorites list and a SortAndNotifyAction bound to this
            // adapter.
            fun sortCollection() = CollectionMenuDialog(favorites, SortAndNotifyAction(this@CollectionAdapter2)).show(fragmentManager, "HcCollectionBottomMenuDialog")

            val popWindow = CollectionPopWindow(context, favorites, editListener = ::setCollection, sortListener = ::sortCollection)
            popWindow.setAnchorView(settingIv)
            popWindow.show()
        }
        viewHolder.contentLayout.setOnClickListener {
            itemCallBack(favorite)
        }
        // Typed Any because entries come from different sources: camera infos from the device or
        // the gateway API, or the raw channel itself. Each entry is later cast to ChannelDevice.
        val cameraList = arrayListOf<Any>()
        val cameras = favorite.allChannelList
        for (camera in cameras) {
            val addType = camera.deviceAddType
            when (addType) {
                1 -> {

                    val devSerial = camera.deviceSerial

                    var deviceInfoEx: DeviceInfoEx? = null
                    // Without a logged-in user deviceInfoEx stays null, so this channel is skipped
                    // and adds no cover.
                    if (UserManager.isLoggedIn()) {
                        deviceInfoEx = (DeviceManager.getDevice(devSerial).local() as DeviceInfoExt?)?.deviceInfoEx
                    }

                    if (deviceInfoEx != null) {
                        val cameraInfo = deviceInfoEx.getCameraInfo(camera.channelNo)
                        if (cameraInfo != null) {
                            cameraList.add(cameraInfo)
                        } else if (camera.channelNo == 0) {
                            deviceInfoEx.getCameraInfos().firstOrNull { it.channelNo == 0 }?.let { cameraList.add(it) }
                        }
                    }
                }

                // channel behind a gateway box
                2 -> {
                    (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                            ?.getChannelDetail(camera.deviceSerial, camera.channelNo) as? CameraInfoEx)?.let { cameraList.add(it) }
                }

                else -> {
                    // Any other add type serves directly as its own cover source.
                    cameraList.add(camera)
                }
            }
        }

        // Example: 2 covers fill the first two thumbnails and paint the other two with the empty
        // color, while 5 covers show only the first four.
        if (cameraList.size != 0) {
            viewHolder.emptyLayout.visibility = View.GONE
            viewHolder.contentLayout.visibility = View.VISIBLE
            when(cameraList.size){
                // A single cover shows only the first thumbnail, at 88dp height. Every other case
                // sets that height back to 42dp, which is needed because recycled holders keep
                // their old layout params.
                1->{
                    loadCoverImage(viewHolder.oneBackground, cameraList[0] as ChannelDevice)
                    viewHolder.oneBackground.visibility = View.VISIBLE
                    viewHolder.twoBackground.visibility = View.GONE
                    viewHolder.threeBackground.visibility = View.GONE
                    viewHolder.fourBackground.visibility = View.GONE
                    val layoutParams = viewHolder.oneBackground.layoutParams
                    layoutParams.height = Utils.dpToPx(context, 88f)
                    viewHolder.oneBackground.layoutParams = layoutParams
                }
                2->{
                    loadCoverImage(viewHolder.oneBackground, cameraList[0] as ChannelDevice)
                    loadCoverImage(viewHolder.twoBackground, cameraList[1] as ChannelDevice)
                    viewHolder.oneBackground.visibility = View.VISIBLE
                    viewHolder.twoBackground.visibility = View.VISIBLE
                    viewHolder.threeBackground.visibility = View.VISIBLE
                    viewHolder.fourBackground.visibility = View.VISIBLE

                    // Unused slots stay visible but show a flat collection_empty_bg color instead
                    // of a cover.
                    viewHolder.threeBackground.setImageDrawable(ColorDrawable(context.resources.getColor(R.color.collection_empty_bg)))
                    viewHolder.fourBackground.setImageDrawable(ColorDrawable(context.resources.getColor(R.color.collection_empty_bg)))
                    val layoutParams = viewHolder.oneBackground.layoutParams
                    layoutParams.height = Utils.dpToPx(context, 42f)
                    viewHolder.oneBackground.layoutParams = layoutParams
                }
                3->{
                    loadCoverImage(viewHolder.oneBackground, cameraList[0] as ChannelDevice)
                    loadCoverImage(viewHolder.twoBackground, cameraList[1] as ChannelDevice)
                    loadCoverImage(viewHolder.threeBackground, cameraList[2] as ChannelDevice)
                    viewHolder.oneBackground.visibility = View.VISIBLE
                    viewHolder.twoBackground.visibility = View.VISIBLE
                    viewHolder.threeBackground.visibility = View.VISIBLE
                    viewHolder.fourBackground.visibility = View.VISIBLE

                    viewHolder.fourBackground.setImageDrawable(ColorDrawable(context.resources.getColor(R.color.collection_empty_bg)))
                    val layoutParams = viewHolder.oneBackground.layoutParams
                    layoutParams.height = Utils.dpToPx(context, 42f)
                    viewHolder.oneBackground.layoutParams = layoutParams
                }
                else->{
                    // Reached for four or more covers; entries past index 3 are not shown.
                    loadCoverImage(viewHolder.oneBackground, cameraList[0] as ChannelDevice)
                    loadCoverImage(viewHolder.twoBackground, cameraList[1] as ChannelDevice)
                    loadCoverImage(viewHolder.threeBackground, cameraList[2] as ChannelDevice)
                    loadCoverImage(viewHolder.fourBackground, cameraList[3] as ChannelDevice)
                    viewHolder.oneBackground.visibility = View.VISIBLE
                    viewHolder.twoBackground.visibility = View.VISIBLE
                    viewHolder.threeBackground.visibility = View.VISIBLE
                    viewHolder.fourBackground.visibility = View.VISIBLE
                    val layoutParams = viewHolder.oneBackground.layoutParams
                    layoutParams.height = Utils.dpToPx(context, 42f)
                    viewHolder.oneBackground.layoutParams = layoutParams
                }
            }

        } else {
            // Reached when the favorite has no channels or every channel was skipped. The empty
            // layout's tap goes to setCallBack, the same callback as the edit action.
            viewHolder.emptyLayout.visibility = View.VISIBLE
            viewHolder.contentLayout.visibility = View.GONE

            viewHolder.emptyLayout.setOnClickListener {
                setCallBack(favorite)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates against the parent for its layout params but does not attach, as RecyclerView
        // requires.
        val view = LayoutInflater.from(context).inflate(R.layout.item_hc_device_collection, parent, false)
        return CollectionViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder, so binding does no repeated findViewById calls.
     * The IDs come from ViewIds2, imported as ViewIds.
     */
    class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val collectionName: TextView = view.findViewById(ViewIds.collection_name_tv)
        val oneBackground = view.findViewById<ImageView>(ViewIds.one_background_iv)
        val twoBackground = view.findViewById<ImageView>(ViewIds.two_background_iv)
        val threeBackground = view.findViewById<ImageView>(ViewIds.three_background_iv)
        val fourBackground = view.findViewById<ImageView>(ViewIds.four_background_iv)
        val settingIv = view.findViewById<ImageView>(ViewIds.setting_iv)
        val contentLayout = view.findViewById<LinearLayout>(ViewIds.content_layout)
        val emptyLayout = view.findViewById<View>(ViewIds.empty_layout)
    }

    /**
     * Bubble menu anchored to the settings icon, offering edit and sort; sort is active only when
     * there is more than one favorite.
     */
    class CollectionPopWindow(context: Context, favorites: ArrayList<ChannelItem>, editListener: ()->Unit, sortListener: ()->Unit) : BubbleDialog(context) {

        init {
            // Limits placement to BOTTOM and TOP, passed in that order.
            this.setPreferredPositions(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.TOP)
            this.setTransparentBackground()
            // A custom bubble with a 12dp look width and zero corner radius on every arrow corner
            // replaces the default one before the content is set.
            val bubbleLayout = BubbleLayout(context, null)
            bubbleLayout.setLookWidth(AppUtils.dpToPxInt2(context, 12f))
            bubbleLayout.setArrowTopLeftRadius(0)
            bubbleLayout.setArrowTopRightRadius(0)
            bubbleLayout.setArrowDownLeftRadius(0)
            bubbleLayout.setArrowDownRightRadius(0)
            bubble = bubbleLayout
            val inflate = LayoutInflater.from(context).inflate(R.layout.hc_collection_pop_window, null)
            this.content = inflate
            // Each action dismisses the bubble before running its callback, then logs a button
            // event with its own numeric id.
            inflate.findViewById<TextView>(ViewIds.tv_collection_pop_window_edit).setOnClickListener {
                this@CollectionPopWindow.dismiss()
                editListener()
                YsLog.log(AppBtnEvent(100068))
            }
            // With one favorite or none there is nothing to sort, so the item is dimmed to 0.3
            // alpha and given a no-op listener.
            if (favorites.size > 1) {
                inflate.findViewById<TextView>(ViewIds.tv_collection_pop_window_sort).alpha = 1f
                inflate.findViewById<TextView>(ViewIds.tv_collection_pop_window_sort).setOnClickListener {
                    this@CollectionPopWindow.dismiss()
                    sortListener()
                    YsLog.log(AppBtnEvent(100067))
                }
            } else {
                inflate.findViewById<TextView>(ViewIds.tv_collection_pop_window_sort).alpha = 0.3f
                inflate.findViewById<TextView>(ViewIds.tv_collection_pop_window_sort).setOnClickListener {  }
            }
        }
    }
}
