package unnamed;

import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

/** Receives the outcome of a router request (RouterApi); T is the payload that call yields. */
public interface RequestParam<T> {
    void onResult(ReqResult<T> reqResult);
}
