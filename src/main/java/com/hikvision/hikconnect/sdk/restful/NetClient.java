package com.hikvision.hikconnect.sdk.restful;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The older request code's way to the cloud: posts a request's form fields to a path and reads
 * the answer with the request's parser.
 */
public class NetClient {

    /** A request's form fields. */
    public interface RequestParams {
        Map<String, String> buildParams();
    }

    /** Reads a request's answer from its JSON text; a refusal is a YSNetSDKException. */
    public interface ResponseParser {
        Object parse(String json) throws YSNetSDKException;
    }

    interface FormApi {
        @FormUrlEncoded
        @POST("{path}")
        Call<ResponseBody> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);
    }

    public Object request(RequestParams params, String path, ResponseParser parser) throws YSNetSDKException {
        try {
            Response<ResponseBody> response = RetrofitFactory.getRetrofit().create(FormApi.class)
                    .post(path.startsWith("/") ? path.substring(1) : path, params.buildParams()).execute();
            ResponseBody body = response.body();
            if (body == null) {
                throw new YSNetSDKException("no answer", response.code());
            }
            return parser.parse(body.string());
        } catch (java.io.IOException e) {
            throw new YSNetSDKException(e.getMessage(), 0);
        }
    }
}
