/*
 * Reads the UserPermissionCap XML element into an IsapiData bean through Simple XML, with strict =
 * false so unknown child elements are skipped. Every element is optional, and a missing one leaves
 * its field null. All five permission caps share the AdminPermissionCapResp.RemotePermissionCap
 * shape.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "UserPermissionCap", strict = false)
class OperatorPermissionCapResp : IsapiData {

    @field:Element(name = "userType", required = false)
    var userType: OptValue? = null

    @field:Element(name = "temporaryLocalOperatorCap", required = false)
    var temporaryLocalCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "localPermissionCap", required = false)
    var localPermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "singleKeypadCap", required = false)
    var singleKeypadCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "remotePermission", required = false)
    var remotePermission: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null
}
