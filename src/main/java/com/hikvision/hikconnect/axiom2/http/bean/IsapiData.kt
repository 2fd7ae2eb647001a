package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A panel answer that is kept between screens (capabilities): AreaPictureCache holds these by
 * class name.
 */
interface IsapiData
