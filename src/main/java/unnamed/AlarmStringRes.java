package unnamed;

public final class AlarmStringRes {
    public static final int action_aclarm_output = R.string.action_aclarm_output;
    public static final int kDeviceManage = R.string.kDeviceManage;
    public static final int kFavoriteName = R.string.kFavoriteName;
    public static final int kGenerateQRCodeFail = R.string.kGenerateQRCodeFail;
    public static final int kNext = R.string.kNext;
    public static final int kSave = R.string.kSave;
    public static final int kSaveSucess = R.string.kSaveSucess;
    public static final int kTrafficStatistics = R.string.kTrafficStatistics;
    public static final int kZeroAlarmOutput = R.string.kZeroAlarmOutput;
    public static final int more_input_lockpassword_errortip = R.string.more_input_lockpassword_errortip;
    public static final int please_select_device = R.string.please_select_device;
    public static final int save_fail = R.string.save_fail;
}
