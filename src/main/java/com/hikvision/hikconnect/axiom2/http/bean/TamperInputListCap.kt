package com.hikvision.hikconnect.axiom2.http.bean

/** The tamper inputs an output module type offers. */
class TamperInputListCap
