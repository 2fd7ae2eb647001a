package unnamed;

import hik.common.os.isapiclient.param.ISAPIRequestParam;

/** A device's request param that signs in through the interceptor's own digest (AxProAuthInterceptor). */
public class AuthRequestParam extends ISAPIRequestParam {
}
