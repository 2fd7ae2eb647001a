/*
 * Process-wide holder for the application, the parameter objects, the converter registries, some
 * shared mutable state and four lazily created thread pools. The lateinit fields must be assigned
 * before their first read. Conversion lets objects that are already DeviceParam or CameraParam
 * pass through unchanged. Any other object is matched to a converter by its exact runtime class
 * name, so a subclass does not match its parent's entry. Conversion failures turn into null, or
 * into a dropped element for lists.
 */
package com.ys.ezplayer.common

import android.app.Application

import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ConfigParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object GlobalHolder {
    /**
     * Reading any lateinit field here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application : Application
    lateinit var globalParam: GlobalParamHolder
    lateinit var remoteParam: RemoteParamHolder
    lateinit var configParam: ConfigParam
    @JvmStatic
    var debugEnable = false

    /**
     * Keyed by javaClass.name of the source object; the vars let the whole map be replaced.
     */
    var deviceConverters = HashMap<String, ParamConverter<Any, DeviceParam>>()
    var cameraConverters = HashMap<String, ParamConverter<Any, CameraParam>>()

    @JvmStatic
    val cloudPlaybackTickets = HashMap<String, String>()
    @JvmStatic
    val talkStates = HashSet<String>()
    @JvmStatic
    var isAppForeground = true

    /**
     * Checks run in order: null, then an existing CameraParam, then the converter. A missing
     * converter throws in cameraConverter and is caught here, so it returns null just like a
     * failed conversion.
     */
    @JvmStatic
    fun convertCamera(source: Any?) : CameraParam? {
        source ?: return null
        if (source is CameraParam) {
            return source
        }
        return try {
            cameraConverter(source).convert(source)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun convertDevice(source: Any?) : DeviceParam? {
        source ?: return null
        if (source is DeviceParam) {
            return source
        }
        return try {
            deviceConverter(source).convert(source)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Items without a converter, or whose converter throws, are skipped. So [CameraParam,
     * unregistered, registered] yields two items, and output positions need not match input
     * positions. A null list gives null and an empty list gives an empty list.
     */
    @JvmStatic
    fun convertCamera(source: List<Any>?) : List<CameraParam>? {
        return source?.let { list ->
            ArrayList<CameraParam>().apply {
                list.forEach { item ->
                    if (item is CameraParam) {
                        add(item)
                    }else {
                        cameraConverters[item.javaClass.name]?.let { converter ->
                            try {
                                add(converter.convert(item))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rules as the camera list version, using deviceConverters.
     */
    @JvmStatic
    fun convertDevice(source: List<Any>?): List<DeviceParam>? {
        return source?.let { ArrayList<DeviceParam>().apply {
                source.forEach { item ->
                    if (item is DeviceParam) {
                        add(item)
                    } else {
                        deviceConverters[item.javaClass.name]?.let { converter ->
                            try {
                                add(converter.convert(item))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
        }
        }
    }

    /**
     * Only an exact class-name match counts; the exception is caught by convertDevice.
     */
    private fun deviceConverter(source: Any): ParamConverter<Any, DeviceParam> {
        val name = source.javaClass.name
        return deviceConverters[name] ?: throw IllegalArgumentException("There isn't PlayDeviceInfo converter for $name")
    }

    private fun cameraConverter(source: Any): ParamConverter<Any, CameraParam> {
        val name = source.javaClass.name
        return cameraConverters[name] ?: throw IllegalArgumentException("There isn't PlayCameraInfo converter for $name")
    }

    /**
     * Built on first access. With one thread, tasks run one at a time in submission order. Core
     * timeout is not enabled, so once the thread starts it stays alive.
     */
    @JvmStatic
    val remoteExecutor: ExecutorService by lazy {
        // The queue is unbounded, so submissions queue up rather than being rejected.
        ThreadPoolExecutor(
            1,
            1,
            60L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>()
        ) {
                // Every thread gets the same name and is a non-daemon thread.
                runnable -> Thread(runnable).apply {
                    name = "YsPlayer-Remote"
                    priority = Thread.NORM_PRIORITY
                    isDaemon = false
            }
        }
    }

    @JvmStatic
    val localExecutor: ExecutorService by lazy {
        // Core threads that time out: up to three tasks run side by side (with an unbounded queue
        // the pool grows no further than its core), and idle workers exit after 60 seconds, so
        // the pool can drop to no threads.
        ThreadPoolExecutor(
            3,
            3,
            60,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>()
        ) {
                runnable -> Thread(runnable).apply {
                    name = "YsPlayer-Local"
                    priority = Thread.NORM_PRIORITY
                    isDaemon = false
            }
        }.apply { allowCoreThreadTimeOut(true) }
    }

    @JvmStatic
    val playExecutor: ExecutorService by lazy {
        // As localExecutor: three core threads that time out.
        ThreadPoolExecutor(
            3,
            3,
            60,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>()
        ) {
                runnable -> Thread(runnable).apply {
                    name = "YsPlayer-Play"
                    priority = Thread.NORM_PRIORITY
                    isDaemon = false
            }
        }.apply { allowCoreThreadTimeOut(true) }
    }

    /**
     * Like remoteExecutor, it has a single thread that runs tasks in FIFO order and keeps its
     * thread once started.
     */
    @JvmStatic
    val preExecutor: ExecutorService by lazy {
        ThreadPoolExecutor(
            1,
            1,
            60,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>()
        ) {
                runnable -> Thread(runnable).apply {
                    name = "YsPlayer-Pre"
                    priority = Thread.NORM_PRIORITY
                    isDaemon = false
            }
        }
    }

}
