/*
 * Loads the MAX_MULTI_SSL_COUNT gray config through remoteLocal, then hands its value to the
 * player API found through ARouter. If no player API is registered, nothing is set. A
 * YSNetSDKException is printed, and the value is not pushed.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType;
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi;

public class SslTryCountTask implements Runnable {
    /**
     * The initializer argument is not kept or used.
     */
    public SslTryCountTask(SslConfigInitializer initializer) {
    }

    @Override
    public void run() {
        try {
            new GrayConfigLoader(GrayConfigType.MAX_MULTI_SSL_COUNT).remoteLocal();
            IPlayerCommonApi iPlayerCommonApi = ARouter.getInstance().navigation(IPlayerCommonApi.class);
            if (iPlayerCommonApi != null) {
                iPlayerCommonApi.setSSLTryCount(GrayConfigType.MAX_MULTI_SSL_COUNT.get());
            }
        } catch (YSNetSDKException e) {
            e.printStackTrace();
        }
    }
}
