/*
 * Declares what an analytics implementation offers over the React Native bridge: session control,
 * device and user identity, user, event and session properties, event logging, upload tuning, and
 * opt-in or opt-out. Structured values from JavaScript arrive as ReadableMap and ReadableArray.
 * The interface itself fixes no order of calls.
 */
package analytics;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

public interface AnalyticsBridge {
    String getName();

    /**
     * The Map is raw, so the compiler checks neither key nor value types of the returned
     * constants.
     */
    Map getConstants();

    void startSession();

    void endSession();

    void flush();

    void enableLogging();

    void stop();

    /**
     * The id comes back by invoking the callback rather than as a return value, so callers cannot
     * read it synchronously.
     */
    void getDeviceId(Callback callback);

    void regenerateDeviceId();

    void setDeviceId(String deviceId, String source);

    void setLogLevel(int level);

    void setUserId(String userId);

    void setLocationTracking(boolean locationTracking);

    void setCustomUserId(String customId);

    void setUserProperty(String propertyName, String propertyValue);

    void setArrayProperty(String propertyName, ReadableArray propertyArray);

    /**
     * Takes a whole map of properties at once, unlike setUserProperty, which sets one name and
     * string value per call.
     */
    void setUserProperties(ReadableMap properties);

    void setIdentityProperties(ReadableMap properties);

    /**
     * incrementValue is an int, so a counter can only move by whole steps; a negative value is not
     * rejected by the signature.
     */
    void incrementCounter(String propertyName, int incrementValue);

    void resetIdentity();

    void logEventWithFields(String eventType, ReadableMap eventPropositions);

    void logEventWithCategory(String eventType, float eventValue, String category);

    void logEventNumeric(String eventType, float dimension1, int dimension2);

    void logEventFloat(String eventType, float value, String category);

    void logTimedEvent(String eventType, float eventStarted, int eventEnded);

    void logRevenue(String revenueId, double revenueQuantity);

    void logEventDetailed(String eventType, ReadableArray groups, ReadableMap eventPropositions);

    void setEventProperties(ReadableMap properties);

    void setEventLimit(int i);

    void setSessionProperties(ReadableMap properties);

    void setOptionalProperties(ReadableMap properties);

    void setEventUploadThreshold(int uploadThreshold);

    void setUserGroups(ReadableArray groups);

    void removeEventProperty(String propertyName);

    void clearEventProperties();

    void setSessionTimeout(int sessionTimeout);

    void requestUpload();

    void flushEvents();

    void clearUserProperties();

    void optIn();

    void optOut();

    void logEventWithGroups(String eventType, ReadableMap groups, ReadableMap eventPropositions);

    void identify(ReadableMap userPropositions);
}
