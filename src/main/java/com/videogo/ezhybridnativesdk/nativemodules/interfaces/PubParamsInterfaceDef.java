package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import unnamed.AppContext;
import unnamed.ClientInfo;

/** The public parameters in force until the app gives its own: the app's server, session and client. */
public class PubParamsInterfaceDef implements PubParamsInterface {
    @Override
    public String getHost() {
        return AppContext.getInstance().getHost();
    }

    @Override
    public String getSessionId() {
        return AppContext.getInstance().getSessionId();
    }

    @Override
    public String getClientType() {
        return ClientInfo.INSTANCE.getClientType();
    }

    @Override
    public String getClientVersion() {
        return ClientInfo.INSTANCE.getClientVersion();
    }

    @Override
    public String getNetType() {
        return ClientInfo.INSTANCE.getNetType();
    }
}
