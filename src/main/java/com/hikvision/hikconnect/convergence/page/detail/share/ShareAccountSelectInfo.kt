package com.hikvision.hikconnect.convergence.page.detail.share

class ShareAccountSelectInfo
