package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The app's side of the React Native notification module. */
public interface NotificationModuleInterface {
}
