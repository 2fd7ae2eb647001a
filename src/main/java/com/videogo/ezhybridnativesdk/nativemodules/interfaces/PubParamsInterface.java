package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The public parameters (server, session, client) that the app gives its React Native pages. */
public interface PubParamsInterface {
    String getHost();

    String getSessionId();

    String getClientType();

    String getClientVersion();

    String getNetType();
}
