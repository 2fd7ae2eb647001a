/*
 * Serves player-wide services under an ARouter path. Most methods pass straight through to
 * PlayerManager or GlobalHolder. The error-code methods move raw codes into fixed numeric blocks
 * by adding offsets. transferRecordFile and isTransferring share the companion's
 * transferringRecord list, always locked on the list itself, so the same record file cannot be
 * transferred twice at once.
 */
package com.ys.ezplayer.arouter.impl

import android.app.Application
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.ez.stream.EZStreamClient
import com.hc.CASClient.CASClient
import com.hc.CASClient.ST_DEV_INFO
import com.hc.CASClient.ST_SERVER_INFO
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder
import com.ys.ezplayer.PlayerManager
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.debug.PlayTypeSettingActivity
import com.ys.ezplayer.utils.CasUtils
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.TransformUtils
import com.ys.ezplayer.utils.Utils

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.JvmStatic

import unnamed.ActivityStarter

@Route(path = "/ys/player/commonApi")
class PlayerCommonApi : IPlayerCommonApi {

    companion object {
        @JvmField
        val mInstance = PlayerCommonApi()
        @JvmStatic
        fun getInstance(): PlayerCommonApi {
            return mInstance
        }

        /**
         * Holds the paths of record files being transferred right now; every read and write in
         * this class holds the list's own monitor.
         */
        @JvmField
        val transferringRecord = ArrayList<String>()
    }



    /**
     * A null input returns null without touching the converter registry; otherwise GlobalHolder
     * passes a CameraParam through or converts with a registered converter, and any failure
     * becomes null.
     */
    override fun convertCamera(any: Any?): CameraParam? {
        any ?: return null
        return GlobalHolder.convertCamera(any)
    }

    /**
     * Adds a fixed offset, e.g. 12 -> 380012; convertSdkError maps 10012 to the same 380012.
     */
    fun convertCasError(errorCode: Int): Int {
        return errorCode + 380000
    }

    /**
     * Same null handling as convertCamera, using the device converters.
     */
    override fun convertDevice(any: Any?): DeviceParam? {
        any ?: return null
        return GlobalHolder.convertDevice(any)
    }

    // Maps each SDK error code range onto its own range of player error codes
    fun convertSdkError(errorCode: Int): Int {
        // The ranges are half-open. For example, 5 -> 260005, 10012 -> 380012, 19005 -> 383005 and
        // 20003 -> 240003; 0, negative codes and codes of 100000 or more come back unchanged.
        val result = when (errorCode) {
            in 1 until 10000 -> 260000 + errorCode
            in 10000 until 19000 -> 380000 + errorCode - 10000
            in 19000 until 20000 -> 383000 + errorCode - 19000
            in 20000 until 30000 -> 240000 + errorCode - 20000
            in 30000 until 40000 -> 360000 + errorCode - 30000
            in 40000 until 50000 -> 460000 + errorCode - 40000
            in 50000 until 100000 -> 330000 + errorCode - 50000
            else -> errorCode
        }
        LogHelper.d("PlayerCommonApi", "convertSdkError from:$errorCode to:$result")
        return result
    }

    /**
     * Plain offset, so a net code of 7 and an SDK code of 50007 both end up as 330007.
     */
    override fun convertNetSdkError(errorCode: Int): Int {
        return errorCode + 330000
    }

    fun createCASClient(): EZStreamClient {
        return PlayerManager.createCASClient()
    }

    /**
     * When the device cannot be converted, the command is silently skipped; any PlayerException
     * can only come from CasUtils.
     */
    @Throws(PlayerException::class)
    fun doCasCommand(device: Any, command: (CASClient, ST_DEV_INFO, String, ST_SERVER_INFO, Boolean) -> Boolean?) {
        val deviceInfo = GlobalHolder.convertDevice(device)
        if (deviceInfo != null) {
            CasUtils.doCasCommand(deviceInfo, command)
        }
    }

    override fun goPlayTypeSettingActivity(context: Context) {
        val intent = Intent(context, PlayTypeSettingActivity::class.java)
        ActivityStarter.startActivity(context, intent, null)
    }

    /**
     * Does no setup; player setup is done in initOnApplicationCreate.
     */
    override fun init(context: Context?) {
    }

    override fun initOnApplicationCreate(application: Application, builder: PlayerBuilder) {
        PlayerManager.initOnApplicationCreate(application, builder)
    }

    /**
     * The answer is only a snapshot, because a transfer can start or finish as soon as the lock is
     * released.
     */
    override fun isTransferring(targetRecordFile: String): Boolean {
        synchronized(transferringRecord) {
            return transferringRecord.contains(targetRecordFile)
        }
    }

    override fun setSSLTryCount(value: Int) {
        PlayerManager.setSSLTryCount(value)
    }

    override fun startCachePreConnect() {
        PlayerManager.startCachePreconnect()
    }

    override fun transToMp4(srcFilePath: String, destFilePath: String, secretKey: String?, deleteSrcFile: Boolean): Boolean {
        return PlayerManager.transToMp4(srcFilePath, destFilePath, secretKey, deleteSrcFile)
    }

    /**
     * Runs on the calling thread and calls the callback there. A second request for a path that is
     * already in progress gets false at once and leaves the running transfer alone.
     */
    override fun transferRecordFile(context: Context, targetRecordFile: String, callback: (Boolean) -> Unit) {
        synchronized(transferringRecord) {
            if (transferringRecord.contains(targetRecordFile)) {
                callback(false)
                return
            }
            transferringRecord.add(targetRecordFile)
        }

        // For a target "/x/rec.mp4" the working paths are "<externalCacheDir>/rec.mp4" and
        // "<externalCacheDir>/rec.mp4.tmp"; this method reads the .tmp file but never writes it.
        val fileName = File(targetRecordFile).name
        val localTempPath = context.externalCacheDir.toString() + "/" + fileName
        val localTempFile = "$localTempPath.tmp"
        var success : Boolean
        try {
            // An empty .tmp fails the transfer and is deleted; otherwise it is converted into
            // localTempPath.
            success = if (Utils.isFileEmpty(localTempFile)) {
                Utils.deleteFile(localTempFile)
                false
            }else {
                TransformUtils.transToMp4(localTempFile, localTempPath, true)
                true
            }

            // Checked after both branches, so an empty conversion output fails the transfer and
            // removes both cache files.
            if (Utils.isFileEmpty(localTempPath)) {
                Utils.deleteFile(localTempFile)
                Utils.deleteFile(localTempPath)
                success = false
            }

            // The copy result replaces success, and the cache file is deleted whether the copy
            // worked or not.
            if (success) {
                val localFile = File(localTempPath)
                if (localFile.exists()) {
                    try {
                        success = Utils.copyFile(localFile, File(targetRecordFile))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    localFile.delete()
                }
            }
        }finally {
            // The path is removed even if an exception escapes, so later calls are not refused; in
            // that case the callback below is never reached.
            synchronized(transferringRecord) { transferringRecord.remove(targetRecordFile) }
        }
        callback(success)
    }

    /**
     * Same delegation as the overriding transToMp4, but without a secret key.
     */
    fun transToMp4(srcFilePath: String, destFilePath: String, deleteSrcFile: Boolean): Boolean {
        return PlayerManager.transToMp4(srcFilePath, destFilePath, deleteSrcFile)
    }

}
