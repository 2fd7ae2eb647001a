/*
 * Binds a device's channels as one horizontally laid-out card whose size depends on how many
 * cameras the device has. Sizes are computed once from the screen width when the item is created.
 * bindData resizes the parent layout and stores the DeviceCameraPair2 as its tag, then hands the
 * rest of the binding to updateViewHolder. onClick, registered on the parent layout in
 * createViewHolder, reads that tag back to decide what to report.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.Utils

/**
 * 处理nvr底下的channel，展示为一条横向列表
 */
class ChannelCardItem(context: Context, clickListener: CameraListItemClickListener) : CameraListItemManager<ParentLayoutViewHolder>(context, clickListener), View.OnClickListener {
    val multiWidth: Int
    val singleWidth: Int
    val singleHeight: Int
    val multiHeight: Int

    /**
     * For example, if 50 dp converts to 150 px on a 1080 px-wide screen, multiWidth is 930 px;
     * singleWidth subtracts 32 dp instead.
     */
    init {
        val dm = context.resources.displayMetrics
        multiWidth = dm.widthPixels - Utils.dip2px(context, 50f)
        singleWidth = dm.widthPixels - Utils.dip2px(context, 32f)
        singleHeight = Utils.dip2px(context, 192f)
        multiHeight = Utils.dip2px(context, 180f)
    }


    override fun getLayoutId(): Int {
        return R.layout.card2_horizontal_channel_layout
    }

    override fun bindData(item: Any, viewHolder: BaseViewHolder) {
        val infoPair = item as DeviceCameraPair2
        val parentViewHolder = viewHolder as ParentLayoutViewHolder
        var params = parentViewHolder.parentLayout.layoutParams

        //控制大小
        val list = infoPair.deviceInfo?.cameraListObj
        // A null deviceInfo or camera list counts as 0 cameras and gets the single size; only more
        // than one camera gets the multi size.
        val cameraSize = list?.size ?: 0
        if (cameraSize > 1) {
            params.width = multiWidth
            params.height = multiHeight
        } else {
            params.width = singleWidth
            params.height = singleHeight
        }
        parentViewHolder.parentLayout.layoutParams = params
        // onClick depends on this tag; a view without a DeviceCameraPair2 tag is ignored there.
        parentViewHolder.parentLayout.setTag(infoPair)
        parentViewHolder.rootView.requestLayout()

        super.updateViewHolder(infoPair, parentViewHolder)
    }


    override fun createViewHolder(parent: ViewGroup): ParentLayoutViewHolder {
        val viewHolder = ParentLayoutViewHolder(inflateView(parent))
        // Only the parent layout reports clicks to this item.
        viewHolder.parentLayout.setOnClickListener(this)
        return viewHolder
    }

    override fun onClick(v: View?) {
        val infoPair = v?.tag
        if (infoPair is DeviceCameraPair2) {
            // A disabled device only reports onDeviceDisabledClick and returns before the view id
            // is checked.
            if (!infoPair.deviceInfo.isEnable) {
                //设备未启用
                clickListener.onDeviceDisabledClick()
                return
            }
            // NVR devices also log button event 100077 before the camera click is passed on.
            if (v?.id == ViewIds.parent_layout) {
                //nvr的事件点击
                if (DeviceModelGroup.NVR
                                .isBelong(infoPair.deviceInfo.enumModel)) {
                    CommonHelpers.logAppBtnEvent(100077)
                }
                clickListener.onCameraClick(infoPair.deviceInfo, infoPair.cameraInfo)

            }
        }
    }
}
