package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * Puts the panel into add mode for one peripheral (mode enter) or takes it out (mode exit): the
 * peripheral's serial (sequence) and model (deviceType), and where it is enrolled. Unset fields are
 * left out of the request.
 */
public class AsyncAddModeReq {
    private String sequence;
    private String deviceType;
    private String mode;
    private Integer wirelessRecvAddress;
    private Integer keypadAddress;
    private String recvType;
    private Integer recvID;

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setWirelessRecvAddress(Integer wirelessRecvAddress) {
        this.wirelessRecvAddress = wirelessRecvAddress;
    }

    public void setKeypadAddress(Integer keypadAddress) {
        this.keypadAddress = keypadAddress;
    }

    public void setRecvType(String recvType) {
        this.recvType = recvType;
    }

    public void setRecvID(Integer recvID) {
        this.recvID = recvID;
    }
}
