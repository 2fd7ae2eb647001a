package com.hikvision.hikconnect.playui.common

/**
 * Identifies each component of the play UI. Entries are listed without explicit values, so
 * inserting or reordering them changes their ordinal() and values() order.
 */
enum class ComponentKey {
    ACTIVE_DEFENSE, //布撤防
    ALARM,          //报警
    CAPTURE,        //截图
    FISHEYE,        //鱼眼
    VIS_FISHEYE,
    INTERCOM,       //对讲
    LIMIT,
    LOCK,           //电子锁
    MIRROR,         //镜像
    PAGINATION,     //分页
    PTZ,            //PTZ
    QUALITY,        //清晰度
    RECORD,         //本地录像
    RECOVERY,
    SAMPLE,
    SOUND,          //声音
    TRAFFIC,        //查看流量
    ZOOM,           //变焦距
    PLAY_BUTTON,    //播放按钮
    TITLE,          //窗口标题
    TIP,            //提示
    WINDOW_MODE,    //窗口模式
    FULLSCREEN,     //全屏
    RING_TITLE,
    RING_OPERATE,
    RING_PLAY_BUTTON,
    ANSWER_BUTTON,
    MICROPHONE_BUTTON,
    HANGUP_BUTTON,
    REFUSE_BUTTON,
    REDUCE_FULLSCREEN,
    RING_COUNT,
    RING_MASK,
    ENTRANCE_PLAY,  // 播放入口
    ENTRANCE_CAPTURE, // 抓拍入口
    ENTRANCE_INTERCOM, // 对讲入口
    ENTRANCE_OPERATE_BAR, // 入口操作栏
    LINKAGE_MESSAGE_PLAYBACK, // 关联消息回放
    TIME_BAR_PLAYBACK, // 时间轴回放
    SPEED, //  播放速度
    PLAYBACK_QUALITY,      // 回放清晰度
    LOCAL_DOWNLOAD,    //本地下载
    SEGMENT_PLAYBACK,    //分段回放
    SEGMENT_PLAYBACK_MESSAGE,    //分段回放消息
    SUPPLEMENT_LIGHT,   // 补光灯
    SUPPLEMENT_LIGHT_V2,   // 补光灯
    VIS_MESSAGE,
    VIS_OPERATE_MAIN,
    VIS_OPERATE_BAR,
    VIS_UNLOCK,
    VIS_SCROLL_HINT,
    VIS_SCENE_MODE,
    WAKE_UP, // 唤醒
    NOISE_CANCELLING, // 降噪
    THERMOMETRY_STATISTIC, // 测温统计
    THERMOMETRY_GALLERY, //温度库
    ALARM_SIREN,    // 警笛
    LIGHT,          // 灯光
    ALARM_LAMP,     // 警示灯
    CHANNEL_NAME,    //通道名称
    WHITE_LIGHT_ALARM,    //白光报警
    AUDIO_ALARM,    //声音报警
    CUSTOM_BUTTON_BAR,    //自定义按钮栏
    FIXED_BUTTON_BAR,    //固定按钮栏
    MORE_BUTTONS,    //更多按钮
    EVENT_LIST,    //事件列表
    PLAY_VIEW_STATUS,    // 播放视图状态
    EVENT_PLAYBACK_COVER, //事件回放封面
    BACK_TO_LIVE, //返回直播
    SEEK_BAR, //播放进度条
    ELIMINATE_WARN,   //消除告警
    LOG_REPORT,   // the call events reported to the cloud (ring page)
    SPEAKER_SWITCH;   // the talk's loudspeaker, earpiece or headset (ring page)
}
