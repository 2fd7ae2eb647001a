/*
 * Resolves a Realm class name to a schema object. A null or empty name is rejected, the name is
 * mapped to a table name, and a RealmClassSchemaImpl is built only when that table exists.
 */
package unnamed;

import io.realm.BaseRealm;
import io.realm.internal.Table;

public class RealmSchemaAccessor extends RealmSchemaBase {
    public RealmSchemaAccessor(BaseRealm baseRealm, RealmSchemaConfig columnInfo) {
        super(baseRealm, columnInfo);
    }

    @Override
    public RealmClassSchema findSchema(String className) {
        // Empty names are rejected as well as null, so Table.n never receives one.
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        String tableName = Table.n(className);
        // A missing table yields null, not an exception, so callers must handle an unknown class.
        if (!realm.e.hasTable(tableName)) {
            return null;
        }
        Table table = realm.e.getTable(tableName);
        // Each call builds a new RealmClassSchemaImpl from the table and the column info for the
        // class name.
        return new RealmClassSchemaImpl(realm, this, table, getColumnInfo(className));
    }
}
