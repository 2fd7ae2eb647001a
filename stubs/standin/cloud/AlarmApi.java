package standin.cloud;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in cloud's alarm messages (see CloudServer): the account's alarms a page at a time,
 * newest first, their read state, unread counts per camera and their deletion; one device's alarms
 * in a time span; the call log (alarms of message type 27); and the picture or video clip of an alarm.
 */
final class AlarmApi {
    private AlarmApi() {
    }

    static void register(CloudServer server) {
        server.route("GET", "/v3/alarms/v2/list", true, request -> {
            String serials = orEmpty(request.get("serials"));
            String date = orEmpty(request.get("date"));
            String tags = orEmpty(request.get("tags"));
            String nextId = request.get("nextId");
            long before = nextId == null || nextId.isEmpty() ? Long.MAX_VALUE : Long.parseLong(nextId);
            int pageSize = request.get("pageSize") == null ? 15 : CloudApi.parseInt(request.get("pageSize"));
            List<CloudState.Alarm> matched = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Alarm alarm : request.user.alarms) {
                    if (alarm.msgType == 24 && alarm.time < before && matches(alarm, serials, date, tags)) {
                        matched.add(alarm);
                    }
                }
            }
            matched.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> page = new ArrayList<>();
            for (CloudState.Alarm alarm : matched.subList(0, Math.min(pageSize, matched.size()))) {
                page.add(message(alarm, request.origin));
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("message", page);
            body.put("hasNext", matched.size() > pageSize);
            if (!page.isEmpty()) {
                body.put("timestamp", matched.get(page.size() - 1).time);
            }
            return body;
        });

        server.route("POST", "/v3/alarms/read", true, request -> {
            List<String> ids = split(request.get("ids"));
            synchronized (server.state) {
                for (CloudState.Alarm alarm : request.user.alarms) {
                    if (alarm.msgType == 24 && (ids.isEmpty() || ids.contains(alarm.msgId))) {
                        alarm.state = 1;
                    }
                }
            }
            return CloudApi.ok();
        });

        // The video clip of one of the account's alarms, as the camera recorded it. Its address is
        // the stand-in's own (the attachment of a clip alarm's related alarm), so it is served without a session.
        server.route("GET", "/v3/alarms/{msgId}/clip", false, request -> {
            synchronized (server.state) {
                CloudState.Alarm alarm = server.state.findAlarm(request.get("msgId"));
                if (alarm == null || alarm.clip == null) {
                    throw new CloudServer.HttpStatus(404);
                }
                return alarm.clip;
            }
        });

        // The picture the camera took of one of the account's alarms, served like the clip: a placeholder scene,
        // dark, with a solid block in a colour of the alarm's type.
        server.route("GET", "/v3/alarms/{msgId}/picture", false, request -> {
            int type;
            synchronized (server.state) {
                CloudState.Alarm alarm = server.state.findAlarm(request.get("msgId"));
                if (alarm == null || !alarm.picture) {
                    throw new CloudServer.HttpStatus(404);
                }
                type = alarm.alarmType;
            }
            BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x263238));
            g.fillRect(0, 0, 640, 360);
            g.setColor(Color.getHSBColor((type % 360) / 360f, 0.6f, 0.9f));
            g.fillRect(240, 100, 160, 200);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });

        // Per camera ("serial_channel") of the type's alarms: unread and total.
        server.route("GET", "/v3/alarms/unread/summaries", true, request -> {
            int type = CloudApi.parseInt(request.get("type"));
            Map<String, Map<String, Object>> summaries = new LinkedHashMap<>();
            synchronized (server.state) {
                for (CloudState.Alarm alarm : request.user.alarms) {
                    if (alarm.msgType != type) {
                        continue;
                    }
                    String key = alarm.deviceSerial + "_" + alarm.channel;
                    Map<String, Object> summary = summaries.computeIfAbsent(key, k -> new LinkedHashMap<>());
                    summary.put("deviceSerial", key);
                    summary.merge("total", 1, (a, b) -> (Integer) a + 1);
                    summary.merge("unread", alarm.state == 0 ? 1 : 0, (a, b) -> (Integer) a + (Integer) b);
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("summaries", new ArrayList<>(summaries.values()));
            return body;
        });

        server.route("POST", "/v3/alarms/delete", true, request -> {
            List<String> ids = split(request.get("ids"));
            synchronized (server.state) {
                request.user.alarms.removeIf(alarm -> alarm.msgType == 24 && (ids.isEmpty() || ids.contains(alarm.msgId)));
            }
            return CloudApi.ok();
        });
        // One device's alarms between startTime and endTime (any digits-only form of
        // yyyyMMddHHmmss); msgType 0 takes every message type.
        server.route("GET", "/v3/alarms/filter", true, request -> {
            long start = time(request.get("startTime"), 0);
            long end = time(request.get("endTime"), Long.MAX_VALUE);
            int msgType = request.get("msgType") == null ? 0 : CloudApi.parseInt(request.get("msgType"));
            List<Object> alarms = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Alarm alarm : request.user.alarms) {
                    if (alarm.deviceSerial.equals(request.get("deviceSerial")) && alarm.time >= start && alarm.time <= end
                            && (msgType == 0 || alarm.msgType == msgType)) {
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("alarmId", alarm.msgId);
                        info.put("deviceSerial", alarm.deviceSerial);
                        info.put("channelNo", alarm.channel);
                        info.put("alarmType", alarm.alarmType);
                        info.put("alarmName", alarm.alarmName);
                        info.put("alarmTime", format(alarm.time));
                        info.put("state", alarm.state);
                        alarms.add(info);
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("alarms", alarms);
            return body;
        });

        // The call log, newest first, a page ending before leastTime; msgStatus 0 lists unread calls.
        server.route("GET", "/v3/calling/list", true, request -> {
            String serial = orEmpty(request.get("deviceSerial"));
            long before = time(request.get("leastTime"), Long.MAX_VALUE);
            boolean unreadOnly = "0".equals(request.get("msgStatus"));
            int pageSize = request.get("pageSize") == null ? 15 : CloudApi.parseInt(request.get("pageSize"));
            List<CloudState.Alarm> calls = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Alarm call : request.user.alarms) {
                    if (call.msgType == 27 && call.time < before && (serial.isEmpty() || serial.equals(call.deviceSerial))
                            && (!unreadOnly || call.state == 0)) {
                        calls.add(call);
                    }
                }
            }
            calls.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> data = new ArrayList<>();
            for (CloudState.Alarm call : calls.subList(0, Math.min(pageSize, calls.size()))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("callingId", call.msgId);
                info.put("callingTime", format(call.time));
                info.put("deviceSerial", call.deviceSerial);
                info.put("deviceName", deviceName(request.user, call.deviceSerial));
                info.put("channelNo", call.channel);
                info.put("msgStatus", call.state);
                List<Object> relations = new ArrayList<>();
                for (CloudState.Alarm relation : call.relations) {
                    relations.add(relation(relation, request.origin));
                }
                info.put("relationAlarms", relations);
                data.add(info);
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("data", data);
            return body;
        });

        // How many calls of the account are unread.
        server.route("GET", "/v3/calling/count", true, request -> {
            int count = 0;
            synchronized (server.state) {
                for (CloudState.Alarm call : request.user.alarms) {
                    if (call.msgType == 27 && call.state == 0) {
                        count++;
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("count", count);
            return body;
        });

        // msgStatus 1 marks the calls read, 2 deletes them; no ids: every call.
        server.route("POST", "/v3/calling/status", true, request -> {
            int msgStatus = CloudApi.parseInt(request.get("msgStatus"));
            List<String> ids = split(request.get("ids"));
            synchronized (server.state) {
                for (CloudState.Alarm call : new ArrayList<>(request.user.alarms)) {
                    if (call.msgType == 27 && (ids.isEmpty() || ids.contains(call.msgId))) {
                        call.state = msgStatus;
                        if (msgStatus == 2) {
                            request.user.alarms.remove(call);
                        }
                    }
                }
            }
            return CloudApi.ok();
        });

        // Every call of the device, or with no device every call.
        server.route("POST", "/v3/calling/delete", true, request -> {
            String serial = orEmpty(request.get("deviceSerial"));
            synchronized (server.state) {
                request.user.alarms.removeIf(call -> call.msgType == 27 && (serial.isEmpty() || serial.equals(call.deviceSerial)));
            }
            return CloudApi.ok();
        });

        // A door station's door unlocked: only an online device of the account opens one; the lock
        // index is noted as opened in the device's doors ("channelNo:lockIndex"), and the device's
        // own reply is passed on in data (rc 1: unlocked).
        server.route("POST", "/v3/devconfig/videointercom/unlock", true, request -> {
            synchronized (server.state) {
                CloudState.Device device = CloudApi.device(request);
                if (device == null) {
                    return CloudApi.meta(2000, "device not exist");
                }
                if (device.status != 1) {
                    return CloudApi.meta(2003, "device offline");
                }
                device.doors.put(Integer.parseInt(request.get("channelNo")) + ":" + Integer.parseInt(request.get("lockIndex")), "open");
                Map<String, Object> body = CloudApi.ok();
                body.put("data", "{\"rc\":1}");
                return body;
            }
        });

        // A video intercom's incoming call refused: only a device of the account can be refused.
        server.route("POST", "/v3/devconfig/videointercom/refuse", true, request -> {
            synchronized (server.state) {
                return CloudApi.device(request) == null ? CloudApi.meta(2000, "device not exist") : CloudApi.ok();
            }
        });

        // A call hung up at once by the phone that answered it (an answer-only caller): noted by its id.
        server.route("POST", "/v3/devconfig/videointercom/hangup", true, request -> {
            synchronized (server.state) {
                request.user.hungUpCalls.put(orEmpty(request.get("callId")), CloudApi.parseInt(request.get("hangupType")));
                return CloudApi.ok();
            }
        });

        // Whether a device of the account talks with a phone now.
        server.route("GET", "/v3/devconfig/videointercom/talkStatus", true, request -> {
            synchronized (server.state) {
                CloudState.Device device = CloudApi.device(request);
                if (device == null) {
                    return CloudApi.meta(2000, "device not exist");
                }
                Map<String, Object> body = CloudApi.ok();
                body.put("talking", device.talking);
                return body;
            }
        });
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** A time given as yyyyMMddHHmmss with any separators; fallback when empty. */
    static long time(String text, long fallback) {
        String digits = orEmpty(text).replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(digits).getTime();
        } catch (java.text.ParseException e) {
            throw new CloudServer.HttpStatus(400);
        }
    }

    static String deviceName(CloudState.Account account, String serial) {
        for (CloudState.Device device : account.devices) {
            if (device.deviceSerial.equals(serial)) {
                return device.name;
            }
        }
        return serial;
    }

    /** serials: "serial" or "serial_channel,..."; date: yyyyMMdd; tags: "r" unread only, "$type" per type. */
    static boolean matches(CloudState.Alarm alarm, String serials, String date, String tags) {
        List<String> serialList = split(serials);
        if (!serialList.isEmpty() && !serialList.contains(alarm.deviceSerial)
                && !serialList.contains(alarm.deviceSerial + "_" + alarm.channel)) {
            return false;
        }
        if (!date.isEmpty() && !date.equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(alarm.time)))) {
            return false;
        }
        List<String> types = new ArrayList<>();
        for (String tag : split(tags)) {
            if (tag.equals("r") && alarm.state != 0) {
                return false;
            }
            if (tag.startsWith("$")) {
                types.add(tag.substring(1));
            }
        }
        return types.isEmpty() || types.contains(String.valueOf(alarm.alarmType));
    }

    /**
     * The alarm as the list gives it, with the picture the camera took at the stand-in's own address. An alarm
     * with a clip comes as a real-time linkage whose customer type marks the clip ("isVedio" 2, an mp4 that may be
     * saved): its one related alarm is the camera's, with the picture and, as its attachment, the clip.
     */
    static Map<String, Object> message(CloudState.Alarm alarm, String origin) {
        Map<String, Object> message = relation(alarm, origin);
        Map<String, Object> ext = new LinkedHashMap<>();
        for (String key : List.of("alarmType", "alarmName", "alarmStartTime")) {
            ext.put(key, message.remove(key));
        }
        message.put("ext", ext);
        List<Object> relations = new ArrayList<>();
        for (CloudState.Alarm linked : alarm.relations) {
            relations.add(relation(linked, origin));
        }
        if (alarm.clip != null) {
            ext.put("customerType", "{\"type\":\"realTimeAI\",\"isVedio\":\"2\"}");
            Map<String, Object> relation = relation(alarm, origin);
            relation.put("attachments", List.of(Map.of("type", "video", "url", origin + "/v3/alarms/" + alarm.msgId + "/clip")));
            relations.add(relation);
        }
        if (!relations.isEmpty()) {
            ext.put("relationAlarm", relations);
        }
        return message;
    }

    /** The alarm as a related alarm of another message (or of a call) gives it: the message's fields and its ext's, flat. */
    static Map<String, Object> relation(CloudState.Alarm alarm, String origin) {
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("msgId", alarm.msgId);
        relation.put("deviceSerial", alarm.deviceSerial);
        relation.put("channel", alarm.channel);
        relation.put("state", alarm.state);
        relation.put("title", alarm.alarmName);
        relation.put("time", alarm.time);
        relation.put("timeStr", format(alarm.time));
        relation.put("alarmType", alarm.alarmType);
        relation.put("alarmName", alarm.alarmName);
        relation.put("alarmStartTime", alarm.time);
        if (alarm.picture) {
            relation.put("pic", origin + "/v3/alarms/" + alarm.msgId + "/picture");
        }
        return relation;
    }

    static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : orEmpty(text).split(",")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
