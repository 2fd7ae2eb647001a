package com.hikvision.hikconnect.cameralist.home.pad.adapter.model

/** A blank cell of the tablet home list. */
class PadBlankModel
