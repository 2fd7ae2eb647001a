/*
 * Supplies login name, password and base URL for an ISAPI request from a host and an app key and
 * secret. The base URL is computed once in the constructor, while isValid checks the credentials,
 * the scheme and that the rebuilt URL parses.
 */
package unnamed;

import android.text.TextUtils;

import hik.common.os.isapiclient.param.ISAPIRequestParam;

import okhttp3.HttpUrl;

public class HikvisionApiParam extends ISAPIRequestParam {
    public String appKey;
    public String appSecret;
    public String baseUrl;

    public HikvisionApiParam(String host, String appKey, String appSecret) {
        this.host = host;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.baseUrl = buildBaseUrl(host);
    }

    @Override
    public String getLoginName() {
        return appKey;
    }

    @Override
    public String getLoginPassword() {
        return appSecret;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getLoginName())
                && !TextUtils.isEmpty(getLoginPassword())
                && !TextUtils.isEmpty(host)
                && (host.startsWith("https://") || host.startsWith("http://"))
                && HttpUrl.parse(buildBaseUrl(host)) != null;
    }

    public final String buildBaseUrl(String host) {
        if (host.endsWith("/")) {
            return CommonHelpers.concatTwoStrings(host, "api/hikvision/");
        } else {
            return CommonHelpers.concatTwoStrings(host, "/api/hikvision/");
        }
    }
}
