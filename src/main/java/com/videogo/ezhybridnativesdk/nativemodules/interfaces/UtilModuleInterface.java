package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The app's side of the React Native utility module. */
public interface UtilModuleInterface {
}
