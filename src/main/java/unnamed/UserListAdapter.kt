/*
 * Binds one user row per list item. The row shows the type label, user number, remote control and
 * card counts, a display name, the disabled tag, and permission tags. Tags appear either in one
 * line or wrapped, with a down arrow shown only when they would overflow the row. Temporary users
 * also get a coloured dot and remaining-time text. The display name rule depends on the logged-in
 * account and login mode read from Axiom2Service. The arrows switch a row between the two
 * permission layouts without changing item.permissionSingleLine.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.ValidPeriodStatusEnum
import com.hikvision.hikconnect.axiom2.util.Utils
import com.hikvision.hikconnect.axiom2.widget.tag.TagFlowLayout
import kotlin.math.ceil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserListAdapter(data: List<UserInfoItem>, context: Context) : BaseQuickAdapter<UserInfoItem, BaseViewHolder>(R.layout.item_user_list_axiom2_component, data as MutableList<UserInfoItem>) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: UserInfoItem) {
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvUserNo = helper.getView<TextView>(R.id.tv_user_no)
        val lyRemoteCtrlCard = helper.getView<LinearLayout>(R.id.ly_remote_ctrl_card)
        val tvRemoteCtrl = helper.getView<TextView>(R.id.tv_remote_ctrl)
        val tvCard = helper.getView<TextView>(R.id.tv_card)
        val tagPermission = helper.getView<TagFlowLayout>(R.id.tag_permission)
        val lyPermission = helper.getView<LinearLayout>(R.id.ly_permission)
        val tagPermissionSingle =
            helper.getView<TagFlowLayout>(R.id.tag_permission_single_line)
        val lyPermissionSingle = helper.getView<LinearLayout>(R.id.ly_permission_single)
        val ivDown =
            helper.getView<ImageView>(R.id.iv_down)
        val ivUp = helper.getView<ImageView>(R.id.iv_up)
        val tvTemporaryUserStatus = helper.getView<TextView>(R.id.tv_temporary_user_status)
        val tvName = helper.getView<TextView>(R.id.tv_name)

        val userType = item.userType
        // Types other than 2 take their label from userLevel, which must be non-null or the !!
        // throws. Within type 2, only single users hide the remote control and card counts.
        if (userType != 2) {
            tvType.setText(item.userLevel?.resId!!)
            lyRemoteCtrlCard.visibility = View.VISIBLE
        } else {
            if (item.isSingleUser) {
                tvType.setText(R.string.ax2_single_user)
                lyRemoteCtrlCard.visibility = View.GONE
            } else {
                if (item.isTemporaryUser) {
                    tvType.setText(R.string.ax2_temporary_user)
                } else {
                    tvType.setText(R.string.ax2_localuser)
                }
                lyRemoteCtrlCard.visibility = View.VISIBLE
            }

        }
        if (item.userNo != null) {
            tvUserNo.visibility = View.VISIBLE
            tvUserNo.text = item.userNo?.toString()
        } else {
            tvUserNo.visibility = View.GONE
        }
        // A null list counts as 0.
        tvRemoteCtrl.text = (if (item.remoteCtrls == null) 0 else item.remoteCtrls!!.size).toString()
        tvCard.text = (if (item.cards == null) 0 else item.cards!!.size).toString()
        //设置展示的用户名
        val axiom2Service = ARouter.getInstance().navigation(
            Axiom2Service::class.java
        )
        // For the logged-in user in login mode 2 with an account name, an alias is shown even when
        // empty, otherwise the account name. For everyone else the first non-empty of alias,
        // nickname and account name wins, falling back to userName.
        if (item.userName == axiom2Service.hcUserInfo?.userName && axiom2Service.loginMode == 2 && item.accountName != null) {
            tvName.text = if (item.aliasName != null) item.aliasName else item.accountName
        } else {
            var name = item.userName
            if (item.aliasName != null && item.aliasName!!.isNotEmpty()) {
                name = item.aliasName
            } else if (item.nickName != null && item.nickName!!.isNotEmpty()) {
                name = item.nickName
            } else if (item.accountName != null && item.accountName!!.isNotEmpty()) {
                name = item.accountName
            }
            tvName.text = name
        }
        // Only an explicit false shows the disabled tag; a null enabled hides it.
        helper.setVisible(R.id.tv_user_disable, item.enabled == false)
        //权限显示样式 是一行平铺还是多行自动适应设置
        ivUp.setOnClickListener { view: View? -> showSinglePermission(lyPermission, lyPermissionSingle, view) }
        ivDown.setOnClickListener { view: View? -> showAllPermission(lyPermission, lyPermissionSingle, view) }
        val permission = item.permissions
        // With no permissions, both layouts are hidden and the arrow visibility is left as it was.
        if (permission == null || permission.isEmpty()) {
            lyPermission.visibility = View.GONE
            lyPermissionSingle.visibility = View.GONE
        } else {

            //根据权限显示样式 设置样式
            if (item.permissionSingleLine) {
                lyPermissionSingle.visibility = View.VISIBLE
                lyPermission.visibility = View.GONE
            } else {
                lyPermissionSingle.visibility = View.GONE
                lyPermission.visibility = View.VISIBLE
            }
            tagPermission.adapter = PermissionTagAdapter(context, permission)
            tagPermissionSingle.adapter = PermissionTagAdapter(context, permission)
            // The space available for tags is the screen width minus 130dp.
            val flowWidth =
                Utils.getScreenWidth(context) - Utils.dp2px(
                    context,
                    130f
                )
            //右侧显示展开按钮
            val p = Paint()
            val testSize = 10
            // 10sp converted to pixels and rounded. At scaledDensity 3 this gives 30.5, truncated
            // to 30.
            p.textSize =
                (context.resources.displayMetrics.scaledDensity * testSize + 0.5f).toInt().toFloat()
            val margin = Utils.dp2px(context, 26f)
            //计算一共有多长
            var allTextLength = 0f
            // Each tag adds its measured width plus a 26dp margin. Example at density 3: three
            // tags 60px wide give 3 × (60 + 78) = 414. A 1080px screen leaves 1080 − 390 = 690, so
            // the down arrow stays hidden.
            for (permissionItem in permission) {
                allTextLength += p.measureText(permissionItem) + margin
            }
            if (allTextLength <= flowWidth) {
                ivDown.visibility = View.GONE
            } else {
                ivDown.visibility = View.VISIBLE
            }
        }
        //有效期内外显示样式
        helper.setVisible(R.id.tv_temporary_user_status, item.isTemporaryUser)
        if (item.isTemporaryUser) {
            //0：状态错误，1：未到有效期，2：超过24小时有效期，3:不到24小时，4：超过有效期
            val i: Int
            val validPeriodStatus = item.validPeriodStatus
            // Maps the status to the codes listed above. Any value other than not reached,
            // available or expired becomes 0.
            i = if (validPeriodStatus == ValidPeriodStatusEnum.notreached.status) {
                //未到有效期
                1
            } else if (validPeriodStatus == ValidPeriodStatusEnum.available.status) {
                //有效期内
                if (item.remainingHours != null && item.remainingHours!! in 1..24) {
                    //不到24小时
                    3
                } else {
                    //超过24小时有效期
                    2
                }
            } else if (validPeriodStatus == ValidPeriodStatusEnum.expired.status) {
                //超过有效期
                4
            } else {
                //状态错误
                0
            }

            //临时用户 展示有效期状态
            val dot = GradientDrawable()
            dot.shape = GradientDrawable.OVAL
            // Less than a day shows orange and expired shows c1. Not reached, more than a day and
            // error all share c20.
            when (i) {
                1, 2, 0 -> dot.setColor(context.resources.getColor(R.color.c20))
                3 -> dot.setColor(
                    context.resources.getColor(
                        R.color.color_FF952C
                    )
                )
                4 -> dot.setColor(context.resources.getColor(R.color.c1))
                else -> {
                }
            }
            // setCompoundDrawables draws with the drawable's own bounds, so an 8dp square is set
            // first.
            dot.setBounds(0, 0, Utils.dp2px(context, 8f), Utils.dp2px(context, 8f))
            tvTemporaryUserStatus.setCompoundDrawables(dot, null, null, null)
            tvTemporaryUserStatus.compoundDrawablePadding =
                Utils.dp2px(context, 3f)
            val hour = item.remainingHours
            val statusStr: String
            // A null remainingHours leaves the text empty whatever the status. Code 2 rounds up to
            // days: 50h gives 50 / 24 ≈ 2.08, ceil 3, "<3d". Code 3 shows hours, e.g. "<5h".
            statusStr = if (hour == null) {
                ""
            } else when (i) {
                1 -> context.getString(R.string.not_enable)
                2 -> {
                    val free = ceil(hour.toFloat() / 24)
                    "<" + free.toInt() + "d"
                }
                3 -> "<" + hour + "h"
                4 -> context.getString(R.string.service_expired)
                else -> {
                    ""
                }
            }
            tvTemporaryUserStatus.text = statusStr
        }
    }

    /**
     * Collapses the row to the one-line permission layout.
     */
    private fun showSinglePermission(
        lyPermission: LinearLayout,
        lyPermissionSingle: LinearLayout,
        view: View?
    ) {
        lyPermission.visibility = View.GONE
        lyPermissionSingle.visibility = View.VISIBLE
    }

    /**
     * Expands the row to the wrapped permission layout.
     */
    private fun showAllPermission(
        lyPermission: LinearLayout,
        lyPermissionSingle: LinearLayout,
        view: View?
    ) {
        lyPermission.visibility = View.VISIBLE
        lyPermissionSingle.visibility = View.GONE
    }
}
