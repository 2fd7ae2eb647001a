package com.hikvision.hikconnect.axiom2.model

import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo

/** What the receiving centre page saves: a centre and, for an EHome centre, the panel's EHome access. */
class ArcPageInfo(val arcConfigInfo: ArcConfigListResp.ArcConfigInfo?, val eHomeInfo: EHomeInfo?)
