// Stand-in for the analytics service: keeps the events it is given in memory (events) and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** One tracked event: its name and its properties, super properties merged in. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    /** Every event tracked so far, oldest first. */
    public final List<Event> events = new CopyOnWriteArrayList<>();
    /** Activity classes registered for the heat map. */
    public final Set<Class<?>> heatMapActivities = new CopyOnWriteArraySet<>();

    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId = "";
    private final JSONObject superProperties = new JSONObject();
    private boolean installationTracked;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        // Only super properties and the caller's properties go in; the SDK also adds preset
        // properties such as the OS and app version.
        JSONObject merged = new JSONObject();
        copy(superProperties, merged);
        if (properties != null) {
            copy(properties, merged);
        }
        events.add(new Event(eventName, merged));
    }

    /** Tracks the installation event once; later calls are ignored. */
    public synchronized void trackInstallation(String eventName, JSONObject properties) {
        // This flag lives only in memory, so each new process tracks installation again; the SDK
        // stores it so the event fires once per install.
        if (!installationTracked) {
            installationTracked = true;
            track(eventName, properties);
        }
    }

    /** Binds later events to this user; an empty id goes back to the anonymous id. */
    public synchronized void login(String loginId) {
        this.loginId = loginId == null ? "" : loginId;
    }

    public synchronized String getDistinctId() {
        return loginId.isEmpty() ? anonymousId : loginId;
    }

    /** Adds these properties to every later event; a key set again replaces the old value. */
    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public void addHeatMapActivity(Class<?> activity) {
        heatMapActivities.add(activity);
    }

    private static void copy(JSONObject from, JSONObject to) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.get(key));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
