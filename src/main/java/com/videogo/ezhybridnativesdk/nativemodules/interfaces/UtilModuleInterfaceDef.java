package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The utility module's side in force until the app gives its own. */
public class UtilModuleInterfaceDef implements UtilModuleInterface {
}
