package com.hikvision.hikconnect.msg.net.bean

/** The cloud's page of linkage records, under the name the message tabs use. */
typealias LinkageRecordListResp = com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.LinkageRecordListResp
