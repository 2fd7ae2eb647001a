package com.hikvision.hikconnect.axiom2.http.bean

/** The panel's FTP server for event pictures (/ISAPI/System/Network/ftp; the shape is made up, no file of the tree names it). */
data class FtpInfo(
    var enabled: Boolean = false,
    var address: String? = null,
    var portNo: Int = 21,
    var userName: String? = null
)
