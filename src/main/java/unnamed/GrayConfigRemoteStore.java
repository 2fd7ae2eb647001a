/*
 * Sends the config keys in one request and turns a missing reply into an empty list.
 */
package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GrayConfigResp;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType;
import com.ys.ezdatasource.BaseDataSource;

import java.util.ArrayList;
import java.util.List;

/** The account's gray configs at the cloud. */
public class GrayConfigRemoteStore extends BaseDataSource {

    public GrayConfigRemoteStore(AppEnvironment environment) {
        super(environment);
    }

    /** The configs the cloud holds among the given types (keys sent comma-joined); never null. */
    public List<GrayConfig> fetchConfigs(GrayConfigType[] types) throws YSNetSDKException {
        StringBuilder keys = new StringBuilder();
        for (GrayConfigType type : types) {
            // A comma goes before every key except the first: types with keys A and B give "A,B",
            // and no types give an empty string.
            keys.append(keys.length() == 0 ? "" : ",").append(type.getKey());
        }
        GrayConfigResp resp = RetrofitFactory.getRetrofit().create(UserApi.class).getGrayConfigs(keys.toString()).execute();
        // A null reply or a null config list gives an empty list. Otherwise the configs are copied
        // into a new ArrayList, which the caller may change freely.
        return resp == null || resp.getConfigs() == null ? new ArrayList<>() : new ArrayList<>(resp.getConfigs());
    }
}
