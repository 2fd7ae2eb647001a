/*
 * Contract for creating device records from three strings and sizing them, with one shared
 * instance kept in the static RecordStoreHolder.provider.
 */
package unnamed;

public interface DeviceRecordStore {
    RecordStoreHolder holder = RecordStoreHolder.INSTANCE;

    long getSize(DeviceRecord deviceRecord);

    DeviceRecord createRecord(String str, String str2, String str3);

    final class RecordStoreHolder {
        public static DeviceRecordStore provider;
        public static final RecordStoreHolder INSTANCE = new RecordStoreHolder();
    }
}
