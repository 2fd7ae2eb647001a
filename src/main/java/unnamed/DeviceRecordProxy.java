/*
 * Accessor contract for a Realm-managed device record. There are eight stored fields: serial,
 * version, name and type as strings, and defence, status, policyId and expectPolicyId as ints.
 * Each one has a realmGet$/realmSet$ pair, so a Realm proxy can route reads and writes through the
 * managed object.
 */
package unnamed;

public interface DeviceRecordProxy {


    java.lang.String realmGet$deviceSerial();


    void realmSet$deviceSerial(
            java.lang.String value);


    java.lang.String realmGet$deviceVersion();


    void realmSet$deviceVersion(
            java.lang.String value);


    java.lang.String realmGet$deviceName();


    void realmSet$deviceName(
            java.lang.String value);


    java.lang.String realmGet$deviceType();


    void realmSet$deviceType(
            java.lang.String value);


    int realmGet$defence();


    void realmSet$defence(
            int value);


    int realmGet$status();


    void realmSet$status(
            int value);


    int realmGet$policyId();


    void realmSet$policyId(
            int value);


    int realmGet$expectPolicyId();


    void realmSet$expectPolicyId(
            int value);
}
