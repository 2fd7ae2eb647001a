package com.hikvision.hikconnect.utils;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** XML of the devices' ISAPI beans through simple-xml; text that does not read gives null. */
public final class XmlUtils {

    private static final Serializer SERIALIZER = new Persister();

    private XmlUtils() {
    }

    public static <T> T fromXml(String xml, Class<T> type) {
        if (xml == null || xml.isEmpty()) {
            return null;
        }
        try {
            return SERIALIZER.read(type, xml, false);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toXml(Object object) {
        StringWriter writer = new StringWriter();
        try {
            SERIALIZER.write(object, writer);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot write " + object, e);
        }
        return writer.toString();
    }

    /** The text of the first element of this name, or null. */
    public static String getElementValue(String xml, String name) {
        if (xml == null) {
            return null;
        }
        Matcher m = Pattern.compile("<" + Pattern.quote(name) + "(\\s[^>]*)?>([^<]*)</" + Pattern.quote(name) + ">").matcher(xml);
        return m.find() ? m.group(2).trim() : null;
    }
}
