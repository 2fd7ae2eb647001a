/*
 * Serialises JsonModel objects to JSON with a single shared mapper, using one writer for compact
 * output and one with the default pretty printer; both writers are built once in the static block
 * and reused.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.IOException;

public final class JsonUtils2 {
    public static final JsonMapper mapper = new JsonMapper();

    public static final ObjectWriter compactWriter;
    public static final ObjectWriter prettyWriter;

    static {
        mapper.readerFor(JsonModel.class);
        compactWriter = mapper.writer();
        prettyWriter = mapper.writer().withDefaultPrettyPrinter();
    }

    public static String toPrettyJson(JsonModel obj) {
        try {
            return prettyWriter.writeValueAsString(obj);
        } catch (IOException e) {
            // Jackson's checked IOException is rethrown unchecked, so callers need no catch.
            throw new RuntimeException(e);
        }
    }

    public static String toJson(JsonModel obj) {
        try {
            return compactWriter.writeValueAsString(obj);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
