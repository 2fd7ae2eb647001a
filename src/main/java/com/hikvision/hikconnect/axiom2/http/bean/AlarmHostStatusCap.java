/*
 * Gson maps the panel's answer on which peripheral ids the status query can report. Each
 * capitalised key carries the ids of one kind, and a list the panel leaves out stays null rather
 * than empty.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Which peripherals the host status query can report, by type and id.
 */
public class AlarmHostStatusCap extends BaseResponseStatusResp implements IsapiData {
    public Integer pagingLevel;
    /**
     * These ids match the per-kind id lists of the status query condition, for example zoneNo for
     * this list.
     */
    @SerializedName("ZoneList")
    public List<Integer> zoneList;
    /**
     * Camera zone ids come in their own list, apart from ZoneList, and match channelID in the
     * query.
     */
    @SerializedName("IPCZoneList")
    public List<Integer> ipcZoneList;
    @SerializedName("KeypadList")
    public List<Integer> keypadList;
    @SerializedName("RemoteList")
    public List<Integer> remoteList;
    @SerializedName("CardReaderList")
    public List<Integer> cardReaderList;
    @SerializedName("SirenList")
    public List<Integer> sirenList;
    @SerializedName("RepeaterList")
    public List<Integer> repeaterList;
    @SerializedName("OutputModList")
    public List<Integer> outputModList;
    @SerializedName("OutputList")
    public List<Integer> outputList;
    @SerializedName("TransmitterList")
    public List<Integer> transmitterList;
    @SerializedName("ExtensionList")
    public List<Integer> extensionList;
}
