package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp

/** How a cloud user is named on the panel's pages: nickname, else phone, else e-mail, else the user name. */
object CloudUserNameUtil {
    fun getDisplayName(userName: String, users: CloudUserManageListResp): String {
        val user = users.list?.firstOrNull { it.cloudUserManage?.userName == userName }?.cloudUserManage
        return listOf(user?.userNickName, user?.phoneNum, user?.emailAddress).firstOrNull { !it.isNullOrEmpty() } ?: userName
    }
}
