/*
 * Applies a chosen cloud user type to the add-user screen. It stores the type on the activity,
 * shows the type's name, and toggles three sections by type.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.CloudUserTypeEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity

class UserTypeSelectAction(val activity: AddUserActivity) : (CloudUserTypeEnum) -> Unit {
    override fun invoke(cloudUserTypeEnum: CloudUserTypeEnum) {
        // The validity period is shown only for temporary users; the operate-output and duress
        // sections are hidden only for single users, so every other type shows both.
        activity.userType = cloudUserTypeEnum
        (activity.findViewById<View>(
            R.id.tv_user_type
        ) as TextView).text = activity.getString(cloudUserTypeEnum.nameId)
        (activity.findViewById<View>(
            R.id.ly_validity_period
        ) as LinearLayout).visibility = if (cloudUserTypeEnum == CloudUserTypeEnum.temporary) View.VISIBLE else View.GONE
        (activity.findViewById<View>(
            R.id.ly_operate_output
        ) as LinearLayout).visibility = if (cloudUserTypeEnum == CloudUserTypeEnum.single) View.GONE else View.VISIBLE
        (activity.findViewById<View>(
            R.id.ly_duress
        ) as LinearLayout).visibility = if (cloudUserTypeEnum == CloudUserTypeEnum.single) View.GONE else View.VISIBLE

    }

}
