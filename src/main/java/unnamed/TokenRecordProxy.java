/*
 * Realm accessor contract for a record holding a String token and a long time, each with a
 * realmGet$/realmSet$ pair.
 */
package unnamed;

public interface TokenRecordProxy {


    java.lang.String realmGet$token();


    void realmSet$token(
            java.lang.String value);


    long realmGet$time();


    void realmSet$time(
            long value);
}
