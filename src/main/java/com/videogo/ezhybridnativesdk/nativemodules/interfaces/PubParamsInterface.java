package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The public parameters (server, session, client) that the app gives its React Native pages. */
public interface PubParamsInterface {
}
