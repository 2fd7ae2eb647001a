/*
 * Converts the router link's messages between bytes and objects. parseHeader reads the id and body
 * length from the 16-byte header. parseBody decodes the body Struct into a BaseProtoBufParser.
 * buildMessage writes both parts. toValue and toJson map between Gson trees and protobuf Values,
 * and every number passes through as a double. The header's length field gives the size of the
 * body that parseBody takes.
 */
package com.hikvision.router.network.net.socket;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ListValue;
import com.google.protobuf.NullValue;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.hikvision.router.network.net.bean.BaseProtoBufParser;
import com.hikvision.router.network.net.bean.Header;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Reads and writes the messages of the router's TCP link: a 16-byte Header, then a protobuf body,
 * a google.protobuf.Struct with the fields "cmd" (the command's name), "resp_code" (in an answer)
 * and "data" (a command's arguments, in order, or an answer's data).
 */
public class SocketMessageParse {
    /**
     * The class holds no fields, so sharing this one instance keeps no state between calls.
     */
    private static final SocketMessageParse INSTANCE = new SocketMessageParse();

    public static SocketMessageParse getInstance() {
        return INSTANCE;
    }

    /** The header in 16 bytes; null (a short or unmarked header) gives id 0 and length 0. */
    public Header parseHeader(byte[] bytes) {
        // Byte 0 must be MARK (0x48). Any other value, or fewer than 16 bytes, gives a Header with
        // id 0 and bodyLen 0.
        if (bytes == null || bytes.length < Header.LENGTH || bytes[0] != Header.MARK) {
            return new Header();
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // The offsets follow the layout buildMessage writes: the id is bytes 4-7 and the length is
        // bytes 12-15, both read big-endian, which is ByteBuffer's default order.
        return new Header(buffer.getInt(4), buffer.getInt(12));
    }

    /** The message in a body; null when there is none or it isn't one. */
    public Object parseBody(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            Map<String, Value> fields = Struct.parseFrom(bytes).getFieldsMap();
            Value cmd = fields.get("cmd");
            // A missing cmd becomes "" and a missing resp_code becomes 0, which reads as success.
            // The stored double is truncated when cast, so 2.9 becomes 2.
            Value code = fields.get("resp_code");
            return new BaseProtoBufParser(cmd == null ? "" : cmd.getStringValue(),
                    code == null ? 0 : (int) code.getNumberValue(), fields.get("data"));
        } catch (InvalidProtocolBufferException e) {
            // An empty body and bytes that aren't a valid Struct both give null, so the caller
            // can't tell the two apart.
            return null;
        }
    }

    /** A request (or, with a code, an answer): its header with the id, then its body. */
    public byte[] buildMessage(int id, String cmd, Integer respCode, JsonElement data) {
        Struct.Builder body = Struct.newBuilder().putFields("cmd", Value.newBuilder().setStringValue(cmd).build());
        // A request passes a null code, so its body has no resp_code; an answer carries one.
        if (respCode != null) {
            body.putFields("resp_code", Value.newBuilder().setNumberValue(respCode).build());
        }
        // The data field is always written. A null or JSON-null element becomes NULL_VALUE.
        body.putFields("data", toValue(data));
        byte[] bodyBytes = body.build().toByteArray();
        ByteBuffer message = ByteBuffer.allocate(Header.LENGTH + bodyBytes.length);
        // The header is MARK, VERSION, two zero bytes, the id, four zero bytes and the body
        // length. A 20-byte body, for example, gives a 36-byte array whose bytes 12-15 are
        // 0,0,0,20.
        message.put(Header.MARK).put(Header.VERSION).putShort((short) 0).putInt(id).putInt(0).putInt(bodyBytes.length);
        message.put(bodyBytes);
        return message.array();
    }

    public static Value toValue(JsonElement json) {
        Value.Builder value = Value.newBuilder();
        if (json == null || json.isJsonNull()) {
            value.setNullValue(NullValue.NULL_VALUE);
        } else if (json.isJsonObject()) {
            Struct.Builder struct = Struct.newBuilder();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                struct.putFields(entry.getKey(), toValue(entry.getValue()));
            }
            value.setStructValue(struct);
        } else if (json.isJsonArray()) {
            ListValue.Builder list = ListValue.newBuilder();
            for (JsonElement item : json.getAsJsonArray()) {
                list.addValues(toValue(item));
            }
            value.setListValue(list);
        } else {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                value.setBoolValue(primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                // Every number becomes a double, so a long above 2^53 loses precision:
                // 9007199254740993 is stored as 9007199254740992.
                value.setNumberValue(primitive.getAsDouble());
            } else {
                value.setStringValue(primitive.getAsString());
            }
        }
        return value.build();
    }

    public static JsonElement toJson(Value value) {
        if (value == null) {
            // An absent data field arrives here as null and becomes JsonNull, which makes
            // BaseProtoBufParser.getData return null.
            return JsonNull.INSTANCE;
        }
        switch (value.getKindCase()) {
            case STRUCT_VALUE:
                JsonObject object = new JsonObject();
                for (Map.Entry<String, Value> entry : value.getStructValue().getFieldsMap().entrySet()) {
                    object.add(entry.getKey(), toJson(entry.getValue()));
                }
                return object;
            case LIST_VALUE:
                JsonArray array = new JsonArray();
                for (Value item : value.getListValue().getValuesList()) {
                    array.add(toJson(item));
                }
                return array;
            case BOOL_VALUE:
                return new JsonPrimitive(value.getBoolValue());
            case NUMBER_VALUE:
                double number = value.getNumberValue();
                // Whole numbers below 1e15 come back as a long, so Gson sees 3 and not 3.0. A
                // value of 2.5 stays a double, and so does 1e16.
                return number == Math.rint(number) && Math.abs(number) < 1e15
                        ? new JsonPrimitive((long) number) : new JsonPrimitive(number);
            case STRING_VALUE:
                return new JsonPrimitive(value.getStringValue());
            // NULL_VALUE and an unset kind both fall through to this branch and map to JsonNull.
            default:
                return JsonNull.INSTANCE;
        }
    }
}
