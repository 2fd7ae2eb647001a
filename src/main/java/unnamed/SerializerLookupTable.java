/*
 * Builds a fixed chained hash table once from a map of type keys to serializers, then answers
 * lookups by JavaType or by raw Class. Each lookup checks the head bucket at its index, then walks
 * the next links. Only entries whose typed flag is false can match, and a miss returns null.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.util.TypeKey;

import java.util.Map;

/**
 * Simple hash-based container class for mapping from type (class plus static/dynamic
 * indicator) to a serializer for that type.
 */
public final class SerializerLookupTable
{

    public final Bucket[] buckets;

    public final int hashMask;

    public SerializerLookupTable(Map<TypeKey, JsonSerializer<Object>> serializers) {
        // The table holds twice the entry count up to 64 entries and 1.25 times beyond that,
        // rounded up to a power of two of at least 8. For example, 10 entries give rowCount 20 and
        // size 32, 100 give 125 and 128, and an empty map still gets 8.
        int size = serializers.size();
        int rowCount;
        if (size <= 64) {
            rowCount = size + size;
        } else {
            rowCount = size + (size >> 2);
        }
        int hashSize = 8;
        while (hashSize < rowCount) {
            hashSize += hashSize;
        }
        // The size is a power of two, so masking a hash with hashMask always gives a valid index.
        hashMask = hashSize -1;
        Bucket[] buckets = new Bucket[hashSize];
        for (Map.Entry<TypeKey, JsonSerializer<Object>> entry : serializers.entrySet()) {
            TypeKey key = entry.getKey();
            int index = key.hashCode() & hashMask;
            // Each entry is prepended to the chain at its index, so later entries sit ahead of
            // earlier ones at that index.
            buckets[index] = new Bucket(buckets[index], key, entry.getValue());
        }
        this.buckets = buckets;
    }


    public JsonSerializer<Object> findByType(JavaType javaType) {
        JsonSerializer<Object> result = null;
        // Subtraction binds tighter than &, so the index is (hashCode - 1) & hashMask.
        Bucket bucket = buckets[javaType.hashCode() - 1 & hashMask];
        if (bucket != null) {
            // First: exact match?
            if (!bucket.typed && javaType.equals(bucket.javaType)) {
                result = bucket.serializer;
            } else {
                while (true) { // no, need to dig deeper...
                    if ((bucket = bucket.next) == null) {
                        break;
                    }
                    if (!bucket.typed && javaType.equals(bucket.javaType)) {
                        result = bucket.serializer;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public JsonSerializer<Object> findByClass(Class<?> rawType) {
        JsonSerializer result = null;
        // The index comes from the class name's hash, and matching is by Class identity.
        Bucket bucket = buckets[rawType.getName().hashCode() & hashMask];
        if (bucket != null) {
            if (bucket.rawClass == rawType && !bucket.typed) {
                result = bucket.serializer;
            } else {
                while (true) { // no, need to dig deeper...
                    if ((bucket = bucket.next) == null) {
                        break;
                    }
                    if (bucket.rawClass == rawType && !bucket.typed) {
                        result = bucket.serializer;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Simple bucket for implementing simple linked hash map
     */
    public final static class Bucket
    {
        public final Bucket next;

        public final Class<?> rawClass;

        public final JavaType javaType;

        public final boolean typed;

        public final JsonSerializer<Object> serializer;

        /**
         * The typed flag, raw class and JavaType are copied from the key's d, b and c fields.
         */
        public Bucket(Bucket next, TypeKey key, JsonSerializer<Object> value) {
            this.next = next;
            serializer = value;
            typed = key.d;
            rawClass = key.b;
            javaType = key.c;
        }
    }
}
