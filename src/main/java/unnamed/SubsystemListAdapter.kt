/*
 * Binds each SubsysInfo into a subsystem card. A card shows the name, the alarm or arm state
 * icons, a background photo or default picture, and a check mark in check mode. Every clickable
 * view gets the item as its tag, and the area and picture views also get the list position. This
 * adapter is the click handler for all of them. onClick reads the tags back and routes each tap by
 * view id to the matching CardItemClickListener callback. Subclasses can change the three state
 * icons by overriding the open getters.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.widget.roundedDrawable.RoundedImageView

import java.io.File

open class SubsystemListAdapter(val list: MutableList<SubsysInfo>, context: Context, val listener: CardItemClickListener, layoutRes: Int) :
    BaseQuickAdapter<SubsysInfo, BaseViewHolder>(layoutRes, list), View.OnClickListener {
    /**
     * Looked up through ARouter once per adapter and used to load both the photo file and the
     * default picture resource.
     */
    val axiomService = ARouter.getInstance().navigation(Axiom2Service::class.java)

    /** The adapter's list, under the name the home card list reads. */
    val items: MutableList<SubsysInfo> get() = list
    /**
     * Indexed by abs(id - 1) % 8. Ids 1 and 9 give the first picture, and id 0 gives the second.
     */
    val defaultBackground = arrayListOf(
        R.drawable.image_default_picture_subsystem_01,
        R.drawable.image_default_picture_subsystem_02,
        R.drawable.image_default_picture_subsystem_03,
        R.drawable.image_default_picture_subsystem_04,
        R.drawable.image_default_picture_subsystem_05,
        R.drawable.image_default_picture_subsystem_06,
        R.drawable.image_default_picture_subsystem_07,
        R.drawable.image_default_picture_subsystem_08
    )

    override fun convert(helper: BaseViewHolder, item: SubsysInfo) {
        // Matches by equality, so equal items share the first index. An item not in the list gives
        // -1, which onClick later treats as 0.
        val position = list.indexOfFirst { it == item }
        val areaLayout = helper.getView<ViewGroup>(R.id.area_layout)
        val tvName = helper.getView<TextView>(R.id.tv_subsystem_name)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvAwayArm = helper.getView<ImageView>(R.id.iv_away_arm)
        val tvStayArm = helper.getView<ImageView>(R.id.iv_stay_arm)
        val ivAlarm = helper.getView<ImageView>(R.id.iv_alarm)
        ivAlarm.setImageResource(getAlarmSubsysResId())
        val ivPicture = helper.getView<RoundedImageView>(R.id.iv_background)
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)

        // A null or empty name falls back to the formatted string filled with the subsystem id.
        if (item?.name.isNullOrEmpty()) {
            tvName.text = context.getString(StringResourceIds.subsystem_name_format, item?.id)
        } else {
            tvName.text = item?.name
        }

        // While alarming, only the alarm icon shows and both arm buttons are hidden.
        if (item?.alarm == true) {
            tvStatus.setText(StringResourceIds.alarming)
            ivAlarm.visibility = View.VISIBLE
            tvStayArm.visibility = View.GONE
            tvAwayArm.visibility = View.GONE
        } else {
            ivAlarm.visibility = View.GONE
            tvStayArm.visibility = View.VISIBLE
            tvAwayArm.visibility = View.VISIBLE
            // Clears the text a reused view may still hold, so a null status leaves the label
            // empty.
            tvStatus.text = ""
            item?.status?.let { tvStatus.setText(it.textResId) }
            // highlight the icon matching the current arm state
            // Stay highlights only stay-arm, away only away-arm, disarm and no status neither.
            tvStayArm.setImageResource(getStayArmResId(item?.status == SubStatusEnum.stay))
            tvAwayArm.setImageResource(getAwayArmResId(item?.status == SubStatusEnum.away))
        }

        val photoPath = item?.picture
        // The photo is loaded only if its path exists on disk. Otherwise a default picture is
        // chosen by id.
        if (photoPath != null && File(photoPath).exists()) {
            axiomService.loadPhoto(context, ivPicture, photoPath)
        } else {
            // pick one of the default pictures by subsystem id
            axiomService.loadRes(context, ivPicture, defaultBackground[Math.abs(item!!.id - 1) % 8])
        }

        // Tags carry the item so the shared onClick knows the subsystem. Only the area and picture
        // views get a position, because only their callbacks take one.
        tvAwayArm.tag = item
        tvStayArm.tag = item
        ivAlarm.tag = item
        areaLayout.tag = item
        areaLayout.setTag(R.id.ax2_tag_position, position)
        ivPicture.tag = item
        ivPicture.setTag(R.id.ax2_tag_position, position)

        tvAwayArm.setOnClickListener(this)
        tvStayArm.setOnClickListener(this)
        ivAlarm.setOnClickListener(this)
        areaLayout.setOnClickListener(this)
        ivPicture.setOnClickListener(this)

        // The check mark shows only in check mode, blue when checked and white otherwise.
        if (item?.checkMode == true) {
            ivCheck.visibility = View.VISIBLE
            if (item.isChecked) {
                ivCheck.setImageResource(R.drawable.ax2_checked_blue)
            } else {
                ivCheck.setImageResource(R.drawable.ax2_check_white)
            }
        } else {
            ivCheck.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A tap on a view without a SubsysInfo tag is ignored.
        val subsysInfo = v?.tag as SubsysInfo? ?: return
        when (v?.id) {
            R.id.iv_away_arm -> listener.onAwayArmClick(subsysInfo)
            R.id.iv_stay_arm -> listener.onStayArmClick(subsysInfo)
            R.id.iv_alarm -> listener.onAlarmClick(subsysInfo)
            R.id.area_layout, R.id.iv_background -> {
                var position = v?.getTag(R.id.ax2_tag_position) as? Int
                // A missing or negative position, such as the -1 from an item not found, is sent
                // as 0.
                if (position == null || position < 0) {
                    position = 0
                }
                if (v?.id == R.id.iv_background) listener.onPictureClick(subsysInfo, position)
                else listener.onAreaClick(subsysInfo, position)
            }
        }
    }

    /**
     * Subclasses override this to use a different alarm icon.
     */
    open fun getAlarmSubsysResId(): Int {
        return R.drawable.axiom2_subsys_alarm
    }

    /**
     * True gives the armed stay drawable and false the "to stay arm" drawable. convert passes true
     * only when the status is stay.
     */
    open fun getStayArmResId(armed: Boolean): Int {
        return if (armed) {
            R.drawable.axiom2_subsys_stay_arm
        } else {
            R.drawable.ax2_to_stay_arm
        }
    }

    /**
     * Same pattern for away: true, only for away status, gives the armed drawable.
     */
    open fun getAwayArmResId(armed: Boolean): Int {
        return if (armed) {
            R.drawable.axiom2_subsys_away_arm
        } else {
            R.drawable.ax2_to_away_arm
        }
    }
}
