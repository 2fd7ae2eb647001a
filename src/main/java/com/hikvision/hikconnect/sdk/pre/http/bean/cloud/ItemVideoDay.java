package com.hikvision.hikconnect.sdk.pre.http.bean.cloud;

/**
 * One day of a month; cloudStorage is 1 when the cloud holds recordings of that day.
 */
public class ItemVideoDay {
    public int day;
    public int cloudStorage;

    public int getDay() {
        return day;
    }

    public int getCloudStorage() {
        return cloudStorage;
    }
}
