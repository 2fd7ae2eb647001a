package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The notification module's side in force until the app gives its own. */
public class NotificationModuleInterfaceDef implements NotificationModuleInterface {
}
