/*
 * Reports whether the device has a connected network and whether that network is Wi-Fi, asking the
 * system's connectivity service through the app-wide context on every call. One shared instance
 * serves all callers, reached by the field, getInstance or the nested Companion. Every check goes
 * through getCurrentNetwork, so a missing service and no active network both read as offline.
 */
package com.hikvision.hikconnect.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppContext;

/**
 * Answers whether the device is online and over which kind of network, from the system's
 * connectivity service.
 */
public class NetworkManager {
    public static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * Lets Kotlin callers write NetworkManager.Companion.getInstance().
     */
    public static class Companion {
        public static NetworkManager getInstance() {
            return instance;
        }
    }

    /**
     * The active network, or null when there is none.
     */
    public NetworkInfo getCurrentNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getCurrentNetwork();
        // Connected, not merely present: a network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public boolean isAvailable() {
        return isNetworkAvailable();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isOnline() {
        return isNetworkAvailable();
    }

    public boolean isWifi() {
        NetworkInfo info = getCurrentNetwork();
        // Wi-Fi only when it is also the active, connected network; mobile data or no network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isWifiNetwork() {
        return isWifi();
    }

    public boolean isWifiConnected() {
        return isWifi();
    }
}
