package com.hikvision.hikconnect.routertemp.api.model.saas;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo;

/**
 * A site's devices as the trust request shows them, with the share and the accounts to share
 * to; a message view of the site.
 */
public class SaasSiteDeviceInfo extends SaasMessageInfo {

    /** Its own creator, so a parcel gives back this class and not the message class. */
    public static final Parcelable.Creator<SaasSiteDeviceInfo> CREATOR = new Parcelable.Creator<SaasSiteDeviceInfo>() {
        @Override
        public SaasSiteDeviceInfo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), SaasSiteDeviceInfo.class);
        }

        @Override
        public SaasSiteDeviceInfo[] newArray(int size) {
            return new SaasSiteDeviceInfo[size];
        }
    };
}
