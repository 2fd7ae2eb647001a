/*
 * Wraps a value for Jackson so it is written verbatim rather than encoded. serialize delegates to
 * a JsonSerializable value, writes a SerializableString raw, and otherwise writes
 * String.valueOf(value) raw. equals and hashCode follow the wrapped value, and serializeWithType
 * adds type information only in the JsonSerializable case.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.io.IOException;

public class RawValue implements JsonSerializable {
    public Object value;

    /**
     * The field is a public Object, so it may later hold a JsonSerializable or SerializableString
     * even though this constructor takes a String.
     */
    public RawValue(String v) {
        value = v;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RawValue)) return false;
        RawValue other = (RawValue) o;
        Object otherValue = other.value;
        // The identity check also covers two null values, which compare equal.
        if (value == otherValue) return true;
        return (value != null) && value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which matches equals treating two nulls as equal.
        return (value == null) ? 0 : value.hashCode();
    }

    @Override
    public void serialize(JsonGenerator g, SerializerProvider ctxt) throws IOException {
        if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serialize(g, ctxt);
        } else if (value instanceof SerializableString) {
            g.writeRawValue((SerializableString) value);
        } else {
            // A null value reaches this branch and is written as the raw text null.
            g.writeRawValue(String.valueOf(value));
        }
    }

    @Override
    public void serializeWithType(JsonGenerator g, SerializerProvider ctxt, TypeSerializer typeSer)
            throws IOException {
        if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serializeWithType(g, ctxt, typeSer);
        } else if (value instanceof SerializableString) {
            // A SerializableString is written without type information.
            serialize(g, ctxt);
        } else {
            serialize(g, ctxt);
        }
    }

    @Override
    public String toString() {
        return String.format("[RawValue of type %s]", ClassUtil.classNameOf(value));
    }
}
