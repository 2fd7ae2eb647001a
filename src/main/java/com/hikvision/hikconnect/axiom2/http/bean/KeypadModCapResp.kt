package com.hikvision.hikconnect.axiom2.http.bean

/** What the panel offers for enrolling a keypad: the models it takes. */
class KeypadModCapResp {
    var keypadCap: AsyncAddModeCap? = null
}
