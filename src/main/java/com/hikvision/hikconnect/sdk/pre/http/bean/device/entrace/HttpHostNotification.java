/*
 * Maps the XML body that describes an HTTP listening host for device event notifications; Simple
 * XML reads and writes it in the namespace declared on the class. The host holds one
 * SubscribeEvent, which holds a mode string and a list of Event entries. Each Event builds its
 * access-control minor subtype codes as comma-separated hex text through its add methods. With
 * strict = false, parsing skips elements this class does not declare, and every element is
 * optional.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

import android.text.TextUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * HTTP协议监听服务器对象，包含事件订阅对象。
 */
@Root(name = "HttpHostNotification",strict = false)
@Namespace(reference = "http://www.isapi.org/ver20/XMLSchema")
public class HttpHostNotification
{
    /**
     * Fills in defaults, so a new object can be sent after setting only url and the event list.
     * The SubscribeEvent is created here, but its eventList stays null until the caller sets it.
     */
    public HttpHostNotification()
    {
        id = 3;
        url = "";
        protocolType = "";
        addressingFormatType = "";
        parameterFormatType = "XML";
        httpAuthenticationMethod = "none";
        subscribeEvent = new SubscribeEvent();
    }

    //ID号，默认为3
    @Element(name = "id", required = false)
    public int     id;
    //Http 服务器监听的URL
    @Element(name = "url", required = false)
    public String  url;
    //协议类型
    @Element(name = "protocolType", required = false)
    public String  protocolType                ;
    //地址方式
    @Element(name = "addressingFormatType", required = false)
    public String  addressingFormatType        ;
    //上传的参数格式，默认XML
    @Element(name = "parameterFormatType", required = false)
    public String  parameterFormatType         ;
    //HTTP认证方式，默认none
    @Element(name = "httpAuthenticationMethod", required = false)
    public String  httpAuthenticationMethod    ;
    //订阅事件
    @Element(name = "SubscribeEvent", required = false)
    public SubscribeEvent subscribeEvent;

    @Root(name = "SubscribeEvent")
    public static class SubscribeEvent {
        @Element(name = "eventMode", required = false)
        public String eventMode = "list";//list 订阅 EventList 里面指定的所有事件
        @ElementList(name = "EventList", required = false)
        public List<Event> eventList;

        @Root(name = "Event")
        public static class Event {
            @Element(name = "type", required = false)
            public String type = "AccessControllerEvent";

            //门禁报警事件子类型，十六进制显示，多个用“,”分隔
            @Element(name = "minorAlarm", required = false)
            public String minorAlarm;

            //门禁异常事件子类型，十六进制显示，多个用“,”分隔
            @Element(name = "minorException", required = false)
            public String minorException;

            //门禁操作事件子类型，十六进制显示，多个用“,”分隔
            @Element(name = "minorOperation", required = false)
            public String minorOperation;

            //门禁一般事件子类型，十六进制显示，多个用“,”分隔
            @Element(name = "minorEvent", required = false)
            public String minorEvent;

            /**
             * Starts every subtype string empty, so the first add call writes no leading comma.
             */
            public Event() {
                this.type = "AccessControllerEvent";
                this.minorAlarm = "";
                this.minorException = "";
                this.minorOperation = "";
                this.minorEvent = "";
            }

            /**
             * Appends the code in lowercase hex with no padding, adding a comma first unless the
             * string is empty. For example, addAlarm(31) on "" gives "0x1f", and a following
             * addAlarm(2) gives "0x1f,0x2". A negative int prints its 32-bit two's complement, so
             * -1 gives "0xffffffff".
             */
            public void addAlarm(int alarm) {
                if (!TextUtils.isEmpty(minorAlarm)) {
                    minorAlarm += ",";
                }
                minorAlarm += "0x" + Integer.toHexString(alarm);
            }

            /**
             * Uses the same joining rule as addAlarm, applied to minorEvent. Duplicates are not
             * checked, so adding a code twice lists it twice.
             */
            public void addEvent(int event) {
                if (!TextUtils.isEmpty(minorEvent)) {
                    minorEvent += ",";
                }
                minorEvent += "0x" + Integer.toHexString(event);
            }

            public void addException(int exception) {
                if (!TextUtils.isEmpty(minorException)) {
                    minorException += ",";
                }
                minorException += "0x" + Integer.toHexString(exception);
            }

            public void addOperation(int operation) {
                if (!TextUtils.isEmpty(minorOperation)) {
                    minorOperation += ",";
                }
                minorOperation += "0x" + Integer.toHexString(operation);
            }
        }
    }
}
