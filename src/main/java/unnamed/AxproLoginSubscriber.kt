/*
 * Handles the cloud user list reply during a device login and stores nonce, salts and derived auth
 * info on the shared presenter. Then it continues with one of three presenter steps. An empty list
 * leads to adding a cloud user, a nickname that differs from the current user's leads to updating
 * that entry, and otherwise the device login is checked. On error the presenter callback gets code
 * 2 with whatever credentials it holds, before the base handler runs.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AxproSubcriber
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.DeviceLoginPresenterV2
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.hikvision.hikconnect.utils.EncryptUtils

class AxproLoginSubscriber(val presenter: DeviceLoginPresenterV2, val userInfo: UserInfo, view: HomeCard2ChannelListContract.View2, deviceSerial: String?, channelNo: String?) : AxproSubcriber<Any>(view, deviceSerial = deviceSerial, channelNo = channelNo)
{
    override fun onError(e: Throwable)
    {
        // The credential fields passed here may still be unset or left from an earlier reply.
        presenter.callback(2, presenter.userName, presenter.authInfo, presenter.nonce)
        super.onError(e)
    }
    override fun onNext(t: Any)
    {
        // The cast throws if the stream emits any other type.
        val cloudUserManageListResp = t as CloudUserManageListResp
        // A null or empty nonce keeps the presenter's previous value.
        if (!cloudUserManageListResp.nonce.isNullOrEmpty())
        {
            presenter.nonce = cloudUserManageListResp.nonce ?: ""
        }
        if (!cloudUserManageListResp.list.isNullOrEmpty())
        {
            // Only the first entry of the list is used.
            presenter.userManageResp = cloudUserManageListResp.list!![0]
            presenter.salt = presenter.userManageResp?.cloudUserManage?.salt
            presenter.salt2 = presenter.userManageResp?.cloudUserManage?.salt2

            val username = userInfo.username
            //获取token authinfo
            presenter.authInfo = EncryptUtils.generateSessionAuthInfo(username, presenter.salt, presenter.salt2, userInfo.password)
            presenter.userName = userInfo.username
            //判断userNick与本地UserNick是否一致
            if (UserManager.instance.currentUser().nikeName != null && presenter.userManageResp?.cloudUserManage?.userNickName != UserManager.instance.currentUser().nikeName)
            {
                // A null local nickname skips the update and goes straight to the login check.
                val cloudUserManageList=presenter.userManageResp!!
                presenter.updateCloudUser(cloudUserManageList,true)
            }
            else
            {
                presenter.checkDeviceLogin()
            }

        } else
        {
            presenter.addCloudUser(presenter.userLevel)
        }
    }
}
