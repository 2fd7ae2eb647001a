package com.hikvision.hikconnect.log.dclog.event;

import com.google.gson.annotations.SerializedName;

/** How long the user took to answer a site message: the kind of answer and how long it took in ms (the log's own "time" is when). */
public class SiteTransferProcessEvent extends HCEvent {

    @SerializedName("type")
    public int type;

    @SerializedName("duration")
    public long time;

    public SiteTransferProcessEvent(int type, long time) {
        super("site_transfer_process");
        this.type = type;
        this.time = time;
    }
}
