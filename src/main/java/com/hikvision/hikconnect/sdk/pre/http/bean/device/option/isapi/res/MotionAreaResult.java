/*
 * Holds motion-detection area settings as plain public fields with matching getters and setters: a
 * byte map, column and row counts, a sensitivity level, a target string and a region list whose
 * type is nested in SetMotionAreaReq. No accessor checks ranges or nulls.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq;

/**
 * 封装移动侦测区域属性
 */
public class MotionAreaResult {
    public byte[] mapArray;
    public int columnNum;
    public int rowNum;
    public int sensitivityLevel;
    public String target;
    public SetMotionAreaReq.MotionDetectionLayout.layout.RegionList regionList;

    public int getColumnNum() {
        return columnNum;
    }

    public byte[] getMapArray() {
        return mapArray;
    }

    public SetMotionAreaReq.MotionDetectionLayout.layout.RegionList getRegionList() {
        return regionList;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getSensitivityLevel() {
        return sensitivityLevel;
    }

    public String getTarget() {
        return target;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that array show through
     * getMapArray.
     */
    public void setMapArray(byte[] mapArray) {
        this.mapArray = mapArray;
    }

    public void setRegionList(SetMotionAreaReq.MotionDetectionLayout.layout.RegionList regionList) {
        this.regionList = regionList;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSensitivityLevel(int sensitivityLevel) {
        this.sensitivityLevel = sensitivityLevel;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
