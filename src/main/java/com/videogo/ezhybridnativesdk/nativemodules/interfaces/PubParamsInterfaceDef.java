package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The public parameters in force until the app gives its own. */
public class PubParamsInterfaceDef implements PubParamsInterface {
}
