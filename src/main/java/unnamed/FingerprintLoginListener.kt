/*
 * Finishes a fingerprint login screen once the login call returns. Both outcomes dismiss the
 * waiting dialog, post ShareCountEvent(0), route to the main screen through the ARouter account
 * service and finish the activity.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.login.FingerprintLoginActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import org.greenrobot.eventbus.EventBus

class FingerprintLoginListener(private val activity: FingerprintLoginActivity) : AsyncListener<Null, YSNetSDKException>() {

    override fun onResult(result: Null?, from: From) {
        activity.dismissWaitingDialog()
        EventBus.getDefault().post(ShareCountEvent(0))
        EventBus.getDefault().post(GroupShareEvent(0))
        val router = ARouter.getInstance().navigation(IAccountRouterService::class.java)
        router.navigateToMain(activity)
        activity.finish()
    }

    /**
     * The failure is not shown to the user; this path differs from success only in not posting
     * GroupShareEvent(0).
     */
    override fun onError(error: YSNetSDKException) {
        activity.dismissWaitingDialog()
        EventBus.getDefault().post(ShareCountEvent(0))
        val router = ARouter.getInstance().navigation(IAccountRouterService::class.java)
        router.navigateToMain(activity)
        activity.finish()
    }
}
