package com.hikvision.hikconnect.sdk.restful;

import unnamed.UserManager;

/**
 * The cloud client as the older request code reaches it: one instance, handing out the session
 * of the signed-in account.
 */
public class YSNetSDK {
    private static final YSNetSDK instance = new YSNetSDK();

    public static YSNetSDK getInstance() {
        return instance;
    }

    public String getSessionId() {
        return UserManager.getSessionId();
    }
}
