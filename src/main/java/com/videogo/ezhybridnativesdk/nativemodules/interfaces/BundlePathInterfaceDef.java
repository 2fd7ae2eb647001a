package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** The bundle place in force until the app gives its own. */
public class BundlePathInterfaceDef implements BundlePathInterface {
}
