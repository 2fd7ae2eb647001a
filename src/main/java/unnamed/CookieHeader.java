package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieHeader implements Iterable<String> {
    public final HashMap<String, String> cookies = new HashMap<String, String>();
    public final ArrayList<Cookie> cookieList = new ArrayList<Cookie>();

    public CookieHeader(final Map<String, String> headers) {
        // Only the exact key "cookie" is looked up, so other casings are not read.
        final String cookie = headers.get("cookie");
        if(cookie != null) {
            for(String cook: cookie.split(";")) {
                // Pieces are split at the first equals sign; pieces without one are dropped, e.g.
                // "flag". A later duplicate name overwrites an earlier one.
                String[] keyValue = cook.trim().split("=", 2);
                if(keyValue.length == 2)
                    cookies.put(keyValue[0], keyValue[1]);
            }
        }
    }

    public void addSetCookies(final RequestBuilder rb) {
        for(Cookie c: cookieList) {
            // A null entry in cookieList throws, stopping output part way.
            if (c == null) {
                throw new NullPointerException();
            }
            // no cookie fields are read; every entry is written with null values
            String setCookie = String.format("%s=%s; expires=%s", null, null, null);
            rb.cookieHeaders.add(setCookie);
        }
    }

    @Override
    public Iterator<String> iterator() {
        // Yields parsed cookie names only, in HashMap order, which is unspecified.
        return cookies.keySet().iterator();
    }
}
