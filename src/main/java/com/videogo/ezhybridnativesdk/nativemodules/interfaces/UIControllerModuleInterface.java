package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The app's side of the React Native UI controller module. */
public interface UIControllerModuleInterface {
}
