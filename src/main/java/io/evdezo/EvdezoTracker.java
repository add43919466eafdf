package io.evdezo;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompts.AppContext;
import io.evdezo.prompts.PromptEventData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's events: each is handed to the registered listener and counted in its vendor's
 * interaction map (event name to times logged), kept in the app's preferences.
 */
@Instrumented
public final class EvdezoTracker {
    private static final String PREFS = "_EVDEZO_INTERACTION_MAPS_SP";

    private static Listener listener;

    @Instrumented
    public interface Listener {
        void onEvent(String eventName, String vendor, HashMap<String, Object> properties);
    }

    public static synchronized void registerListener(Listener trackerListener) {
        listener = trackerListener;
    }

    /**
     * Removes the listener only if it is the one registered.
     */
    public static synchronized void deRegisterListener(Listener trackerListener) {
        if (listener == trackerListener) {
            listener = null;
        }
    }

    /**
     * Returns the event's properties joined to the SDK's own (screen, user, app, device, time); the
     * caller's win where both name a key.
     */
    public static HashMap<String, Object> logEvent(String eventName, String vendor, HashMap<String, Object> properties) {
        Context context = AppContext.context;
        HashMap<String, Object> data = new PromptEventData(Evdezo.getCurrentScreen(),
                HSLInternalUtils.getAppVersion(context)).properties;
        if (properties != null) {
            data.putAll(properties);
        }
        Listener current;
        synchronized (EvdezoTracker.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            JSONObject events = HSLInternalUtils.readJsonObject(prefs, vendor);
            try {
                events.put(eventName, events.optInt(eventName) + 1);
            } catch (JSONException e) {
                HSLLogger.printStackTrace(e);
            }
            prefs.edit().putString(vendor, events.toString()).apply();
            current = listener;
        }
        if (current != null) {
            current.onEvent(eventName, vendor, data);
        }
        return data;
    }

    /**
     * Vendor to event name to times logged.
     */
    public static synchronized HashMap<String, HashMap<String, Integer>> getInteractionMaps() {
        SharedPreferences prefs = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        HashMap<String, HashMap<String, Integer>> maps = new HashMap<>();
        for (Map.Entry<String, ?> vendor : prefs.getAll().entrySet()) {
            JSONObject events = HSLInternalUtils.readJsonObject(prefs, vendor.getKey());
            HashMap<String, Integer> counts = new LinkedHashMap<>();
            for (Iterator<String> names = events.keys(); names.hasNext(); ) {
                String name = names.next();
                counts.put(name, events.optInt(name));
            }
            maps.put(vendor.getKey(), counts);
        }
        return maps;
    }
}
