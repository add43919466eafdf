/*
 * Holds a screen name and app version together with a property map for prompt events that also
 * carries SDK, OS, device, user, language and time values. The map is built once in the
 * constructor.
 */
package io.evdezo.prompts;

import android.os.Build;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.filters.HSLFiltersInternal;

import java.util.HashMap;

@Instrumented
public final class PromptEventData {
    public String screenName;
    public String appVersion;
    public HashMap<String, Object> properties;

    public PromptEventData(String screenName, String appVersion) {
        this.screenName = screenName;
        this.appVersion = appVersion;
        // Built once, so later changes to screenName or appVersion are not reflected in
        // properties, and the timestamp is the construction time.
        this.properties = buildProperties();
    }

    public final HashMap<String, Object> buildProperties() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("screen_name", this.screenName);
        hashMap.put("app_version", this.appVersion);
        hashMap.put("sdk_version", "10.2.11");
        hashMap.put("os_version", Build.VERSION.RELEASE);
        hashMap.put("device_model", Build.MODEL);
        // The user id is whatever the filters singleton reports when the map is built.
        hashMap.put("user_id", HSLFiltersInternal.getInstance().getUniqueId());
        hashMap.put("device_language", HSLInternalUtils.getDeviceLanguageCode());
        // Milliseconds since the epoch, taken from the system clock.
        hashMap.put("timestamp", System.currentTimeMillis());
        return hashMap;
    }
}
