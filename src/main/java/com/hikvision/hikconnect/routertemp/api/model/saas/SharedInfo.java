/*
 * A Parcelable pairing the partner company a site is shared with and the list of shared devices.
 * It parcels as one Gson JSON string, so SharedCompany, which is not Parcelable, rides inside that
 * string with the device entries and is rebuilt by CREATOR from the same field names.
 */
package com.hikvision.hikconnect.routertemp.api.model.saas;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo;
import java.util.List;

/**
 * What a site is shared with: the partner company and the devices with their permissions.
 */
public class SharedInfo implements Parcelable {
    private SharedCompany company;
    /**
     * Entries are SaasMessageInfo's nested DevicesEntity, not the DevicesEntity class of this
     * package; Gson reads the list back into that nested type from the field's generic signature.
     */
    private List<SaasMessageInfo.DevicesEntity> devices;

    public SharedCompany getCompany() {
        return company;
    }
    public void setCompany(SharedCompany company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public List<SaasMessageInfo.DevicesEntity> getDevices() {
        return devices;
    }
    public void setDevices(List<SaasMessageInfo.DevicesEntity> devices) {
        this.devices = devices;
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

    public static final Parcelable.Creator<SharedInfo> CREATOR = new Parcelable.Creator<SharedInfo>() {
        @Override
        public SharedInfo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), SharedInfo.class);
        }

        @Override
        public SharedInfo[] newArray(int size) {
            return new SharedInfo[size];
        }
    };

    /**
     * Plain holder of the company's display and contact fields. Being static, it needs no outer
     * SharedInfo to be created, and any field missing from the JSON stays null.
     */
    public static class SharedCompany {
        private String name;
        private String logo;
        private String intro;
        private String website;
        private String email;
        private String phone;
        private String addr;

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }
        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIntro() {
            return intro;
        }
        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getWebsite() {
            return website;
        }
        public void setWebsite(String website) {
            this.website = website;
        }

        public String getEmail() {
            return email;
        }
        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr() {
            return addr;
        }
        public void setAddr(String addr) {
            this.addr = addr;
        }
    }
}
