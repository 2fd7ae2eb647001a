package unnamed

import com.ys.ezdatasource.BaseDataRequest

/** The noise cancelling level kept for one channel of a device; 0 when none was kept. */
class NoiseLevelTask(private val deviceSerial: String?, private val channelNo: Int) : BaseDataRequest<Int, Exception>() {
    override fun rawLocal(dataRemote: Any?): Any? {
        return PreferenceKeys.noiseCancellingLevel.getValue("${deviceSerial}_$channelNo") ?: 0
    }
}
