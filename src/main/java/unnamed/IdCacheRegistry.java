/*
 * Two process-wide ConcurrentHashMaps from String keys to Integer codes. Being static, they are
 * shared by every caller and can be read and written from any thread.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class IdCacheRegistry {

    public static final IdCacheRegistry instance = null;
    public static ConcurrentHashMap<String, Integer> codeCacheByName = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, Integer> codeCacheByAlias = new ConcurrentHashMap<>();

}
