package com.hikvision.hikconnect.utils.times

/** The date formatter of the cloud video list and the downloader, which stands in the log package. */
typealias EZDateFormat = com.hikvision.hikconnect.log.dclog.util.EZDateFormat
