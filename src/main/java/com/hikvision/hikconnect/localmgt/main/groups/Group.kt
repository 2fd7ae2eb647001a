package com.hikvision.hikconnect.localmgt.main.groups

/** A group of views on the "more" page, each kept by its own group. */
open class Group
