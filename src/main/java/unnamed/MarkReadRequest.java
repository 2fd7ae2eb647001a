package unnamed;

import android.text.TextUtils;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.Null;

/**
 * Marks alarm messages read in the cloud; with no ids, every message of the account.
 */
public class MarkReadRequest extends BaseDataRequest<Null, YSNetSDKException> {

    public final String[] ids;

    public MarkReadRequest(String... ids) {
        this.ids = ids;
    }

    @Override
    protected Object rawRemote(Object dataLocal) throws Throwable {
        // Ids are sent as one comma-separated value, for example {"a","b"} becomes "a,b".
        RetrofitFactory.getRetrofit().create(AlarmLogRemote.class).markRead(TextUtils.join(",", ids)).execute();
        return Null.INSTANCE;
    }
}
