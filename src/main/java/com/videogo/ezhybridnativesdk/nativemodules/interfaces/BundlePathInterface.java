package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** Where the app keeps its React Native bundles. */
public interface BundlePathInterface {
}
