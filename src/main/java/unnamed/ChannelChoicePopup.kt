/*
 * Shows a popup that lists the channels of one device for selection. The selected channels live in
 * ChannelSelectionCache.selectedMap under deviceSerial, and the adapter is built with the same
 * serial and list. SelectAllUpdater receives this popup and the select-all label. Confirm goes
 * ahead only when that device's selection is non-empty: it dismisses the popup and then calls
 * goSettingPageListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.utils.Utils

class ChannelChoicePopup(
    private val context: Context,
    private val deviceSerial: String,
    private val cameraList: List<ChannelDevice>,
    private val goSettingPageListener: () -> Unit
) {
    /**
     * This is assigned in init before any click listener is attached, so the handlers always find
     * it set.
     */
    private lateinit var popupLayout: PopupLayout

    init {
        val view = View.inflate(context, R.layout.thermometry_choice_channel_dialog, null)
        val tempPopupLayout = PopupLayout()
        val dialog = PopupWindow2(context)
        tempPopupLayout.dialog = dialog
        dialog.layoutView = view
        // The dismiss listener gets the same PopupLayout that holds this dialog.
        dialog.setOnDismissListener(PopupDismissListener(tempPopupLayout))

        popupLayout = tempPopupLayout
        val closeIv: ImageView = view.findViewById(R.id.closeIv)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val confirmTv: TextView = view.findViewById(R.id.confirm_tv)
        val selectAllTv: TextView = view.findViewById(R.id.select_all_tv)
        val channelAdapter = ChannelAdapter2(
            context,
            deviceSerial,
            cameraList,
            SelectAllUpdater(this, selectAllTv)
        )
        recyclerView.adapter = channelAdapter

        closeIv.setOnClickListener { onCloseClicked(it) }

        confirmTv.setOnClickListener { onConfirmClicked(it) }

        selectAllTv.setOnClickListener {
            onSelectAllClicked(selectAllTv, channelAdapter, it)
        }
    }

    private fun onCloseClicked(view: View?) {
        popupLayout.dialog?.dismiss()
    }

    private fun onConfirmClicked(view: View?) {
        // A missing set counts the same as an empty one: the toast is shown and the popup stays
        // open.
        val set = ChannelSelectionCache.selectedMap[deviceSerial]
        if (set.isNullOrEmpty()) {
            Utils.showToast(context, R.string.channel_not_selected)
            return
        }

        popupLayout.dialog?.dismiss()
        goSettingPageListener.invoke()
    }

    private fun onSelectAllClicked(
        targetTextView: TextView,
        channelAdapter: ChannelAdapter2,
        it: View?
    ) {
        // The label text itself is the toggle state. While it reads select_all, a click selects
        // every channel in cameraList and switches the label to cancel_all with the checked icon;
        // otherwise the click clears the device's set and restores the label.
        val isShowSelectAll = targetTextView.text == context.getText(R.string.select_all)
        if (isShowSelectAll) {
            val drawable = context.resources.getDrawable(R.drawable.icons_chekbox_p)
            targetTextView.text = context.getString(R.string.cancel_all)
            targetTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            ChannelSelectionCache.selectAll(deviceSerial, cameraList)
        } else {
            val drawable = context.resources.getDrawable(R.drawable.icons_chekbox_n)
            targetTextView.text = context.getString(R.string.select_all)
            targetTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            // If the device has no set yet, nothing is cleared.
            ChannelSelectionCache.selectedMap[deviceSerial]?.clear()
        }

        // A full refresh makes the adapter rebind every row after the cache change.
        channelAdapter.notifyDataSetChanged()
    }
}
