/*
 * Shows a popup of device policy rows, each with a checkbox and a duration choice of 1, 2, 4 or 8
 * hours or permanent. updateData loads rows into DevicePolicyAdapter and stores the group, serial
 * number and allowAdd flag, and bindListeners wires the confirm, close and term buttons to a
 * PolicyCallback. Each checkbox or duration tap replaces that row's DevicePolicyAdapterData in the
 * adapter's dataList, so confirm hands the caller the edited list. boundStatus keeps each row's
 * first-bound status, so redraws keep locked rows locked.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter

/**
 * The content view is inflated with no parent, and the final true makes the popup focusable.
 */
class EditPolicyPopupWindow(val context: Context,
                            width: Int,
                            height: Int) : PopupWindow(
        LayoutInflater.from(context).inflate(R.layout.common_edit_policy_layout, null),
        width,
        height,
        true) {

    var adapter = DevicePolicyAdapter(context)
    var groupId = ""
    var serialNo = ""          // 序列号
    /**
     * When true, confirming appends one more row before the list is reported.
     */
    var allowAdd = false

    /**
     * Sets up the list as a vertical RecyclerView backed by adapter, looking the same view up by
     * id twice.
     */
    init {
        contentView.findViewById<RecyclerView>(R.id.rv_device_policy_list)
                .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.rv_device_policy_list)
                .adapter = adapter
    }

    /**
     * onConfirm gets the groupId and serialNo from the last updateData; onClose fires from both
     * the empty area and the close icon.
     */
    interface PolicyCallback {
        fun onConfirm(data: List<DevicePolicyAdapterData>, groupId: String, serialNo: String)

        fun onClose();

        fun onTermClick();

    }

    /**
     * 更新适配器
     */
    fun updateData(data: ArrayList<DevicePolicyAdapterData>, groupId: String, serialNo: String,
                   allowAdd: Boolean) {
        // boundStatus is keyed by position, so it must be cleared with the rows; otherwise the new
        // list would be drawn with the locks of the old rows at the same positions.
        adapter.clearData()
        adapter.boundStatus.clear()
        adapter.addData(data)
        this.groupId = groupId;
        this.serialNo = serialNo;
        this.allowAdd = allowAdd;
    }

    fun bindListeners(callback: PolicyCallback) {
        contentView.findViewById<TextView>(R.id.edit_policy_confirm_btn)
                .setOnClickListener {
                    if (allowAdd) {
                        // Appends a type 2 row marked selected and permanent; this runs on every
                        // confirm tap while allowAdd is true, so each tap adds another such row.
                        adapter.dataList.addAll(arrayListOf(DevicePolicyAdapterData(2, 1, -1)))
                        adapter.notifyDataSetChanged()
                    }
                    // Passes dataList itself, so the caller sees every edit made through the
                    // select and clear methods.
                    callback.onConfirm(adapter.dataList, groupId, serialNo)
                }
        contentView.findViewById<View>(R.id.empty_layout).setOnClickListener {
            callback.onClose()
        }
        contentView.findViewById<ImageView>(R.id.iv_edit_popwindow_close).setOnClickListener {
            callback.onClose()

        }
        contentView.findViewById<ImageView>(R.id.iv_check_policy_term).setOnClickListener {
            callback.onTermClick()

        }

    }

    /**
     * Binds each row from dataList and writes the user's choices back into dataList by replacing
     * the item at that position.
     */
    class DevicePolicyAdapter(val context: Context) : BaseRecycleViewAdapter<DevicePolicyAdapterData>() {

        /** Each row's status as first bound, by position. */
        val boundStatus = HashMap<Int, Int>()

        override fun onCreateItemView(group: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(group.context).inflate(R.layout.item_device_policy_layout, group, false)
        }

        override fun onBindItem(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, viewType: Int) {
            // Type 5 puts the row's thirdAttendanceName into its label; a type outside 0 to 5
            // leaves the label empty.
            holder.itemView.findViewById<TextView>(R.id.policy_type_name).text = when (dataList[position].type) {
                0 -> context.getString(R.string.preview_channel)
                1 -> context.getString(R.string.config_permission)
                2 -> context.getString(R.string.site_device_policy_arc)
                3 -> context.getString(R.string.live_playback)
                4 -> context.getString(R.string.policy_attendance_service)
                5 -> context.getString(R.string.attendance_service_permission_key_new, dataList[position].thirdAttendanceName)
                else -> ""
            }
            // The labels show 1, 2, 4 and 8 hours, matching timeType 0, 1, 2 and 3 in the step
            // below.
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).text =
                    context.getString(R.string.hour_key, 1)
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).text =
                    context.getString(R.string.hour_key, 2)
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).text =
                    context.getString(R.string.hour_key, 4)
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).text =
                    context.getString(R.string.hour_key, 8)
            // Status must be read before the timeType step below. That step replaces the item and
            // writes status 1, or 0 when no duration matches, so a redraw reads the status first
            // bound, and 2 and 3 stay locked.
            when (boundStatus.getOrPut(position) { dataList[position].status }) {
                //status: 单选框的状态--0未选中。1已选中。2不可修改。3仅时长不可修改
                0 -> { //未选中
                    // Statuses 0 and 1 differ only in the checked flag, and both enable every
                    // control. A status outside 0 to 3 matches no branch and leaves enabled state
                    // and alpha as the recycled view last had them.
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isEnabled = true
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).alpha = 1F
                    holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isEnabled = true
                }
                1 -> {//已选中
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = true
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isEnabled = true
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).alpha = 1F
                    holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isEnabled = true
                }
                2 -> {//不可修改
                    // Status 2 disables and dims everything but leaves isChecked alone, so the
                    // timeType step below decides whether the locked row shows as checked.
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isEnabled = false
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).alpha = 0.5F
                    holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isEnabled = false
                }
                3->{//时长不可修改
                    // Status 3 keeps the checkbox usable, so toggling it on still sets timeType -1
                    // (permanent) even though the duration views are disabled.
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isEnabled = true
                    holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).alpha = 1f
                    holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isEnabled = false
                }
            }
            // timeType: 时长
            when (dataList[position].timeType) {
                -1 -> selectPermanent(holder, position)
                // Any other timeType, such as the -2 written by clearSelection, clears the row.
                // Example: a row first bound with status 1 and timeType 2; tapping four hours
                // again stores status 0 and timeType -2, and on redraw boundStatus still gives 1,
                // so the box is first checked and then unchecked here by clearSelection.
                0 -> selectOneHour(holder, position)
                1 -> selectTwoHours(holder, position)
                2 -> selectFourHours(holder, position)
                3 -> selectEightHours(holder, position)
                else -> clearSelection(holder, position)
            }

            // 单击checkbox的监听
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).setOnClickListener {
                // Android has already flipped isChecked before this runs, so checking the box
                // selects permanent and unchecking it clears the row.
                if (holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isEnabled) {
                    if (holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked) {
                        selectPermanent(holder, position)
                    } else {
                        clearSelection(holder, position)
                    }
                }
            }

            // 单击一小时监听
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).setOnClickListener {
                // Each duration view toggles: tapping the selected one clears the row, and tapping
                // another moves the selection to it. Disabled views get no clicks, so rows with
                // status 2 or 3 never reach these listeners. Every bind replaces the listeners,
                // which capture the position they were bound for.
                if (holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected) {
                    clearSelection(holder, position)
                } else {
                    selectOneHour(holder, position)
                }
            }

            // 单击2小时监听
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).setOnClickListener {
                if (holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected) {
                    clearSelection(holder, position)
                } else {
                    selectTwoHours(holder, position)
                }
            }

            // 单击4小时监听
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).setOnClickListener {
                if (holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected) {
                    clearSelection(holder, position)
                } else {
                    selectFourHours(holder, position)
                }
            }

            // 单击8小时监听
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).setOnClickListener {
                if (holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected) {
                    clearSelection(holder, position)
                } else {
                    selectEightHours(holder, position)
                }
            }

            // 单击永久监听
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).setOnClickListener {
                // Same toggle as the hour views, using timeType -1.
                if (holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected) {
                    clearSelection(holder, position)
                } else {
                    selectPermanent(holder, position)
                }
            }
        }

        /**
         * Resets the row to status 0 with timeType -2, which no duration matches. Type and
         * attendance name are carried over from the old item into the new one.
         */
        fun clearSelection(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int) {
            // Replacing the item is how each edit reaches dataList; boundStatus is left untouched,
            // so the row's lock state survives a redraw.
            val newItem = DevicePolicyAdapterData(dataList[position].type, 0, -2, dataList[position].thirdAttendanceName)
            dataList[position] = newItem
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected = false
        }

        /**
         * Marks the row checked with timeType 3 and status 1 and selects only the eight-hour view.
         * The other select methods follow the same pattern with timeType 2 for four hours, 0 for
         * one hour, 1 for two hours and -1 for permanent.
         */
        fun selectEightHours(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int) {
            val newItem = DevicePolicyAdapterData(dataList[position].type, 1, 3, dataList[position].thirdAttendanceName)
            dataList[position] = newItem
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected = false
        }

        /**
         * Stores status 1 with timeType 2 and selects only the four-hour view.
         */
        fun selectFourHours(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int) {
            val newItem = DevicePolicyAdapterData(dataList[position].type, 1, 2, dataList[position].thirdAttendanceName)
            dataList[position] = newItem
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected = false
        }

        /**
         * Stores status 1 with timeType 0 and selects only the one-hour view.
         */
        fun selectOneHour(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int) {
            val newItem = DevicePolicyAdapterData(dataList[position].type, 1, 0, dataList[position].thirdAttendanceName)
            dataList[position] = newItem
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected = false
        }

        /**
         * Stores status 1 with timeType -1; the checkbox listener also uses this when the box is
         * checked.
         */
        fun selectPermanent(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int) {
            val newItem = DevicePolicyAdapterData(dataList[position].type, 1, -1, dataList[position].thirdAttendanceName)
            dataList[position] = newItem
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected = true
        }

        /**
         * Stores status 1 with timeType 1 and selects only the two-hour view.
         */
        fun selectTwoHours(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int) {
            val newItem = DevicePolicyAdapterData(dataList[position].type, 1, 1, dataList[position].thirdAttendanceName)
            dataList[position] = newItem
            holder.itemView.findViewById<CheckBox>(R.id.policy_checkbox).isChecked = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_one_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_two_hour).isSelected = true
            holder.itemView.findViewById<TextView>(R.id.tv_item_four_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_eight_hour).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_item_permanent).isSelected = false
        }

    }


}
