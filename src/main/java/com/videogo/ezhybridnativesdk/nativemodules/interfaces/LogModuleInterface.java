package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The app's side of the React Native log module. */
public interface LogModuleInterface {
}
