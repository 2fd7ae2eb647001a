package com.hikvision.hikconnect.isapi.params

import com.hikvision.hikconnect.isapi.BodyType

/*
 * The annotations of an ISAPI interface, read by ISAPIEmitter: the method and path of each call,
 * and which parameter is the device, the command id, a path part or the body.
 */

/** A GET of the given path; {name} parts are filled from the @Path parameters. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GET(val value: String)

/** A PUT of the given path, with the @RequestBody parameter as its body. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PUT(val value: String)

/** The key under which the cloud records the call; without it the command id is used. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiKey(val value: String)

/** How the body and the answer are written: JSON, or the plain string. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Format(val value: BodyType)

/** The serial of the device the call goes to. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceNo

/** The command id of the call. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CmdId

/** Fills the {value} part of the path. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Path(val value: String)

/** The body of the call. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestBody
