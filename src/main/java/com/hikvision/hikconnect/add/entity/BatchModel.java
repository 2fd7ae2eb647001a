package com.hikvision.hikconnect.add.entity;

/**
 * One device of a batch add: its serial, the key its redirect is tracked under, whether it was
 * added and succeeded, and the name and status text its row shows.
 */
public class BatchModel {
    public String deviceSerial;
    public String key;
    public boolean added;
    public boolean succeed;
    private String name;
    private String text;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }
}
