package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The log module's side in force until the app gives its own. */
public class LogModuleInterfaceDef implements LogModuleInterface {
}
