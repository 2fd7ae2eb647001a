package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType;
import com.ys.ezdatasource.DbDataSource;
import com.ys.ezdatasource.db.Query;

import java.util.ArrayList;
import java.util.List;

/** The gray configs kept in the local database. */
public class GrayConfigLocalStore extends DbDataSource {

    public GrayConfigLocalStore(AppEnvironment environment) {
        super(environment);
    }

    /** The stored configs of the given types; the session must be open. */
    @SuppressWarnings("unchecked")
    public List<GrayConfig> loadConfigs(GrayConfigType[] types) {
        List<GrayConfig> configs = new ArrayList<>();
        for (GrayConfigType type : types) {
            configs.addAll(getDbSession().dao(GrayConfig.class).select(new Query().equalTo("key", type.getKey())));
        }
        return configs;
    }
}
