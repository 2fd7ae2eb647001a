/*
 * A ReactNativeHost whose settings are all fixed when it is built. The developer-support flag and
 * the package list are returned exactly as given. bundlePathInterface is public so that code
 * holding the host can find the bundles.
 */
package com.videogo.ezhybridnativesdk;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterface;

import java.util.ArrayList;
import java.util.List;

/** The app's React Native host: the biz packages given at init, and whether debugging is on. */
public class EZReactNativeHost extends ReactNativeHost {
    public final BundlePathInterface bundlePathInterface;
    private final List<ReactPackage> packages;
    private final boolean useDeveloperSupport;

    public EZReactNativeHost(Application application, BundlePathInterface bundlePathInterface, List<ReactPackage> packages, boolean useDeveloperSupport) {
        super(application);
        this.bundlePathInterface = bundlePathInterface;
        // A null list becomes an empty one, so getPackages never returns null.
        this.packages = packages == null ? new ArrayList<>() : packages;
        this.useDeveloperSupport = useDeveloperSupport;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return useDeveloperSupport;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // The caller's list is returned without a copy, so changes to it after construction show
        // here.
        return packages;
    }
}
