package com.hikvision.hikconnect.push;

import android.app.IntentService;
import android.content.Intent;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.network.util.NetworkManager;

import unnamed.Logger2;
import unnamed.LoginDataRequest;
import unnamed.AppContext;

/**
 * 系统升机启动接收广播，重新启动点推
 *
 */
public class RebootService extends IntentService {

    public static final String LOGTAG = Logger2.getTag(RebootService.class);

    public RebootService() {
        super("RebootService");
    }

    /**
     * IntentService calls this on a worker thread, so the blocking remote() login can run here.
     * Without a network connection the boot pass simply ends.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        final AppContext localInfo = AppContext.instance;
        Logger2.logInfo(LOGTAG, "reboot start push");
        if (!NetworkManager.getInstance().isNetworkAvailable()) {
            return;
        }
        try {
            new LoginDataRequest().remote();
            // Success is only logged. A failed login is logged and dropped, with no retry.
            if (localInfo.isLoggedIn()) {
                Logger2.logInfo(LOGTAG, "reboot to start push login OK");
            }
        } catch (YSNetSDKException e) {
            Logger2.logInfo(LOGTAG, "login failed");
            e.printStackTrace();
        }
    }
}
