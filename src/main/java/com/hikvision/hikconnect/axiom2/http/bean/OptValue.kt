package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/** A capability's value with the options it may take: <x opt="a,b">a</x>. */
@Root(strict = false)
class OptValue {
    @field:Attribute(name = "opt", required = false)
    var opt: String? = null

    @field:Text(required = false)
    var value: String? = null
}
