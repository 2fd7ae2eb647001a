package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The UI controller module's side in force until the app gives its own. */
public class UIControllerModuleInterfaceDef implements UIControllerModuleInterface {
}
