/*
 * Carries one account entry between Android components as a single string: writeToParcel
 * serializes the whole bean with a fresh Gson and CREATOR parses that string back, so the field
 * names account, type and selected are the wire keys, and renaming one loses its value on the way.
 */
package com.hikvision.hikconnect.msg.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * An account a batch share message names, and whether the user keeps it ticked.
 */
public class BatchHcAccount implements Parcelable {
    private String account;
    private int type;
    /**
     * Stays false when the JSON lacks the key, since the bean has no field initializers.
     */
    private boolean selected;

    public String getAccount() {
        return account;
    }
    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public boolean getSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public static final Parcelable.Creator<BatchHcAccount> CREATOR = new Parcelable.Creator<BatchHcAccount>() {
        @Override
        public BatchHcAccount createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), BatchHcAccount.class);
        }

        @Override
        public BatchHcAccount[] newArray(int size) {
            return new BatchHcAccount[size];
        }
    };
}
