package com.yixia.log.event;

import android.content.Context;

import com.yixia.log.db.LogRecord;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The log library's entry for app events: each event is kept as a row of the log database
 * (LogRecord with the event id as arg3 and {"event","params","time"} as JSON data), where it waits
 * for upload.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        try {
            JSONObject json = new JSONObject();
            json.put("event", eventId);
            json.put("params", new JSONObject(params != null ? params : new HashMap<String, String>()));
            json.put("time", System.currentTimeMillis());
            LogRecord record = new LogRecord();
            record.setArg3(eventId);
            record.setData(json.toString());
            record.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
