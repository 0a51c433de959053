// Stand-in for com.huawei.hms:push (Huawei HMS, not served by any registry here): a message with its
// sender, its data (JSON text, and as a map) and notification.
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> dataOfMap;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> dataOfMap, Notification notification) {
        this.from = from;
        this.dataOfMap = dataOfMap;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public String getData() {
        return dataOfMap.isEmpty() ? "" : new JSONObject(dataOfMap).toString();
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
