/*
 * Holds one "app_ping_net" analytics event: the caller supplies how long the ping took and whether
 * it succeeded, and the constructor fills in the area, phone model, OS release and carrier. Gson
 * writes these under short keys, next to the common fields from HCEvent.
 */
package com.hikvision.hikconnect.log.dclog.event;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class AppPingNetEvent extends HCEvent {

	@SerializedName("area")
	public int area;      // 区域编号
	@SerializedName("model")
	public String model;    	// 手机型号
	@SerializedName("sys")
	public String sys;      // 操作系统
	@SerializedName("isp")
	public String isp;      // 运营商名称
	@SerializedName("ct")
	public float costTime;   	// 耗时
	@SerializedName("suc")
	public float success;       	// 是否成功


	public AppPingNetEvent(float costTime, float success) {
		super("app_ping_net");
		this.costTime = costTime;
		this.success = success;

		// This runs after HCEvent's field initializers, so area repeats HCEvent's areaId and sys
		// repeats its osVer, under different keys.
		area = AppConfigInfo.INSTANCE.getAreaId();
		model = android.os.Build.MODEL;
		isp = AppConfigInfo.INSTANCE.getIsp();
		sys = Build.VERSION.RELEASE;

	}


}
