package unnamed;

import android.text.TextUtils;

import hik.common.os.isapiclient.param.ISAPIRequestParam;

import okhttp3.HttpUrl;

public class HikvisionApiParam extends ISAPIRequestParam {
    public String appKey;
    public String appSecret;
    public String baseUrl;

    /**
     * host must not be null, because buildBaseUrl calls endsWith on it here.
     */
    public HikvisionApiParam(String host, String appKey, String appSecret) {
        this.a = host;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.baseUrl = buildBaseUrl(host);
    }

    @Override
    public String a() {
        return appKey;
    }

    @Override
    public String e() {
        return appSecret;
    }

    @Override
    public String f() {
        return baseUrl;
    }

    /**
     * Valid only with a non-empty key and secret, an http or https host, and a base URL that
     * HttpUrl can parse.
     */
    @Override
    public boolean i() {
        return !TextUtils.isEmpty(a())
                && !TextUtils.isEmpty(e())
                && !TextUtils.isEmpty(a)
                && (a.startsWith("https://") || a.startsWith("http://"))
                && HttpUrl.parse(buildBaseUrl(a)) != null;
    }

    /**
     * Either branch leaves exactly one slash between the host and "api/hikvision/".
     */
    public final String buildBaseUrl(String host) {
        if (host.endsWith("/")) {
            return CommonHelpers.concatTwoStrings(host, "api/hikvision/");
        } else {
            return CommonHelpers.concatTwoStrings(host, "/api/hikvision/");
        }
    }
}
