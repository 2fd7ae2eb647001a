package com.hikvision.hikconnect.routertemp.api.model.saas;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * A device-usage permission an installer holds over a site (one of PERMISSION), and whether it is
 * on (status 1).
 */
public class ArcSubPermission implements Parcelable {

    public enum PERMISSION {
        PERMISSION_SHARE(1);

        private final int type;

        PERMISSION(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The label of the permission, 0 for a type that has none. */
    public int getPermissionStringRes() {
        return type == PERMISSION.PERMISSION_SHARE.getType() ? unnamed.R.string.site_device_usage_permission_share : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole bean travels as its JSON form, read back by CREATOR. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<ArcSubPermission> CREATOR = new Parcelable.Creator<ArcSubPermission>() {
        @Override
        public ArcSubPermission createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), ArcSubPermission.class);
        }

        @Override
        public ArcSubPermission[] newArray(int size) {
            return new ArcSubPermission[size];
        }
    };
}
