/*
 * Declares read-only device capability properties, one per feature, for an implementation to
 * expose to callers. Most are Int flags; supportLanguage, supportQuickplayWay,
 * supportHikCustomVoice and supportResolution are nullable strings, supportModifyDetectorguard is
 * a non-null String and supportRecordSearchFilter is a List<Int>. The Int, String and List<Int>
 * types correspond to the getInt, getString and getIntList readers of LongAbility, MapAbility and
 * ShortAbility in this package, but which reader and key fill each property is left to
 * implementers. The interface holds no state and imposes no call order.
 */
package com.ys.devicemgr.model.ability

interface DeviceSupport {
    /**
     * Int capability flags; the ability readers in this package yield 0 when a key is missing or
     * unreadable, so 0 is the natural default.
     */
    val supportCall: Int
    val supportModifyChanName: Int
    val supportRemoteLogUpload: Int
    val supportMultiSubsys: Int
    val supportMultiScreen: Int
    val supportChannelTalk: Int
    val supportModifyDetectorname: Int
    val supportEncrypt: Int
    val supportTalkType: Int
    val supportLightLinkage: Int
    val supportAutoOffline: Int
    val supportDetectHumanCar: Int
    val supportNoencriptViaAntProxy: Int
    val supportGL: Int
    val supportAlarmOutput: Int
    val supportRemoteAuthRandcode: Int
    val supportBluetooth: Int
    val supportAlarmSiren: Int
    val supportCloudVersion: Int
    val supportAlarmLamp: Int
    val supportSeekPlayback: Int
    val supportSdkTransport: Int
    val supportChanType: Int
    val supportTimezone: Int
    val supportIsapi: Int
    val supportNatPass: Int
    val supportMicroscope: Int
    val supportRelatedDevice: Int
    val supportMusic: Int
    val supportSmartNightVision: Int
    val supportSafeModePlan: Int
    val supportProtectionMode: Int
    val supportReplayDownload: Int
    /**
     * Nullable, unlike the Int flags, so callers must handle a missing value; supportQuickplayWay,
     * supportHikCustomVoice and supportResolution share this contract.
     */
    val supportLanguage: String?
    val supportDoorbellTalk: Int
    val supportChannelOffline: Int
    val supportDefence: Int
    val supportDefenceSwitch: Int
    val supportSensibilityAdjust: Int
    val supportNewTalk: Int
    val supportLightPirArea: Int
    val supportMotionDetection: Int
    val supportDevIndexPassthrough: Int
    val supportWifiPortal: Int
    val supportLightAdjust: Int
    val supportLightWeightProtocol: Int
    val supportQuickplayWay: String?
    val supportTalk: Int
    val supportSupplementLight: Int
    val supportCustomVoice: Int
    val supportCustomVoiceSwitch: Int
    val supportHikCustomVoice:String?
    val supportAlarmVoice: Int
    val supportResolution: String?
    val supportFlowStatistics:Int
    val supportPaging: Int
    val supportBatteryManage: Int
    val supportSleep: Int
    val supportAutoAdjust:Int
    /**
     * Starts with a capital letter, as does SupportPreP2P; its JVM getter is still
     * getSupportThermalAp, so adding a lowercase supportThermalAp here would clash with it.
     */
    val SupportThermalAp: Int
    val SupportPreP2P: Int
    val supportRelatedStorage: Int
    val supportRateLimit: Int
    val supportDisk: Int
    val supportReplaySpeed: Int
    val supportDefencePlan: Int
    val supportTracking:Int
    val supportPresetAlarm: Int
    val supportMessage: Int
    val supportMessageSubscribe: Int
    val supportSceneSwitch: Int
    val supportFullScreenPtz: Int

    val supportDisturbMode: Int
    val supportDisturbNewMode: Int
    val supportEzvizChime: Int
    val supportPirSetting: Int
    val supportUpgradePromptRules: Int
    val supportPreset: Int
    val supportPtz: Int
    val supportPtzModel: Int
    val supportFaceDVR: Int
    val supportAddDelDetector: Int
    val supportLightActivityRemind: Int
    val supportUnLock: Int
    val supportUnbind: Int
    val supportActiveDefense: Int
    val supportUpgrade: Int
    val supportPtzFocus: Int
    val supportPtzWiper: Int      //镜头雨刷
    val supportPtzPrivacy: Int    //隐私
    val supportPtzLeftRightMirror: Int
    val supportPtzTopBottomMirror: Int
    val supportPtzCenterMirror: Int
    val supportPtzCommonCruise: Int //支持普通巡航
    val supportPtzFigureCruise: Int  //支持花样巡航
    val supportPtzZoom: Int
    val supportVolumnSet: Int
    val supportMicroVolumnSet: Int
    val supportSpeakerVolumnSet: Int
    val supportRingVolumnSet: Int
    val supportAudioOnoff: Int
    val supportChime: Int
    val supportIpcLink: Int
    val supportWifi: Int
    /**
     * Declared as a non-null String, so implementers must return a non-null value even when the
     * capability is absent.
     */
    val supportModifyDetectorguard: String
    val supportCapture: Int
    val supportEnStandard: Int
    val supportMore: Int
    val supportKeyFocus: Int
    val supportAlarmLight: Int
    val supportCloseInfraredLight: Int
    val supportHostShare: Int
    val supportDeviceChannel0Share: Int
    val supportCloud: Int    //是否支持云存储
    val supportUploadCloudFile: Int    //是否支持上传云录像
    val supportIntelligentTrack: Int     //是否支持智能跟踪

    val supportReverseDirect: Int
    val supportChangeSafePasswd: Int
    val supportHikSubDeviceUpgrade: Int
    val supportWifiCascade: Int


    val supportPtz45Degree: Int

    val supportPtzTopBottom: Int

    val supportPtzLeftRight: Int
    val supportWeixin: Int
    val supportWifi24G: Int
    val supportWifi5G: Int

    val supportApMode: Int
    val supportApRmVericodeMode: Int

    val supportRelayControlNum: Int
    //远程静音
    val supportRemoteQuiet:Int

    val supportDdns: Int
    val supportFishEye: Int
    val supportPrivacy: Int
    /**
     * Non-null list, so absence is expressed as an empty list; the getIntList readers in this
     * package already return one for missing or unparsable input.
     */
    val supportRecordSearchFilter: List<Int>
    val supportSsl: Int
    val supportTemperatureAlarm: Int
}
