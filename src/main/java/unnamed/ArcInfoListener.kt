/*
 * Handles the reply to an asynchronous request from ArcInfoActivity: error or result, the
 * activity's wait dialog is dismissed, and a non-null response calls removeSuccess on the
 * SaasReactService found through ARouter, then closes the activity.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.site.activity.ArcInfoActivity
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class ArcInfoListener(activity: ArcInfoActivity) : AsyncListener<Any, YSNetSDKException>() {
    /**
     * Assigned from the non-null constructor argument in init, so the !! uses below always find it
     * set.
     */
    private var activity: ArcInfoActivity? = null
    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        activity!!.dismissWaitDialog()
    }

    override fun onResult(result: Any, from: From) {
        // Any result that is not a BaseRespSaaS throws ClassCastException here, before the dialog
        // is dismissed.
        val resp = result as BaseRespSaaS
        activity!!.dismissWaitDialog()
        if (AppUtils.isNotNull(resp)) {
            ARouter.getInstance().navigation(SaasReactService::class.java).removeSuccess()
            activity!!.finish()
        }
    }

    init {
        this.activity = activity
    }
}
