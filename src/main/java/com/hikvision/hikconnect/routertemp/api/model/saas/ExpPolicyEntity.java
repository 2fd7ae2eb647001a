package com.hikvision.hikconnect.routertemp.api.model.saas;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * One permission a provider asks for or holds on a device: its type, whether it is granted
 * (status), for how long (timeType) and whether the user has ticked it in the page (isSelected).
 */
public class ExpPolicyEntity implements Parcelable {
    private int type;
    private int status;
    private int timeType;
    private int isSelected;
    /** Milliseconds left of a time-limited policy; null when the server gives none. */
    private Long surplusTime;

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

    public int getTimeType() {
        return timeType;
    }
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getIsSelected() {
        return isSelected;
    }
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public Long getSurplusTime() {
        return surplusTime;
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

    public static final Parcelable.Creator<ExpPolicyEntity> CREATOR = new Parcelable.Creator<ExpPolicyEntity>() {
        @Override
        public ExpPolicyEntity createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), ExpPolicyEntity.class);
        }

        @Override
        public ExpPolicyEntity[] newArray(int size) {
            return new ExpPolicyEntity[size];
        }
    };
}
